/*
 * Stores the launching intent's extras in ShareState as pending and hands them to a ShareRoutine
 * launched on MainScope. Any later activity result, whatever its codes, marks the share completed
 * and clears pending.
 */
package app.share

import a7.o2_2
import ab.x_2
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import l.ShareLauncher

class ShareActivity : Activity() {
    val state = ShareState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each extra is read with getString, so a non-string value becomes null; an intent with no
        // extras gives an empty map.
        val extras = intent.extras?.let { bundle -> bundle.keySet().associateWith { bundle.getString(it) } } ?: emptyMap()
        state.pending = extras
        val controller = ShareController(o9.ErrorReporter(), o2_2(null, state, 0, false))
        x_2.i(MainScope(), ShareRoutine(ShareLauncher(this, Dispatchers.Default), controller, extras, null, 0))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        state.completed.set(true)
        state.pending = null
    }
}
