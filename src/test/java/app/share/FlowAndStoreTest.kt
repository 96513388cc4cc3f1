/*
 * Tests the channel-backed flow eb.c_2, the in-memory store n0.e0_2 and t7.d_2's putLong, all
 * under runBlocking. store builds a store on a fresh Default scope unless it is given one. failure
 * returns the message of whatever a block throws, or null.
 */
package app.share

import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FlowAndStoreTest {
    private fun store(scope: CoroutineScope = CoroutineScope(Dispatchers.Default), read: suspend () -> Any?) = n0.e0_2(scope, read)

    private fun failure(block: suspend () -> Any?) = runBlocking { runCatching { block() }.exceptionOrNull()?.message }

    @Test
    fun channelFlowCollectsWhatItsBlockSendsOrFailsWithIt() = runBlocking {
        // Both the default capacity -3 and 0 must deliver every sent value, in order.
        for (capacity in listOf(-3, 0)) assertEquals(listOf(1, 2, 3), eb.c_2({ for (n in 1..3) send(n) }, w = capacity).toList())
        // An exception thrown after a send ends the flow, so toList fails with that exception.
        assertEquals("broken", failure { eb.c_2({ send(1); throw IOException("broken") }).toList() })
    }

    @Test
    fun storeDataEmitsTheValueThenEachUpdateOnce() = runBlocking {
        val store = store { "a" }
        val seen = Channel<Any?>(Channel.UNLIMITED)
        val collecting = launch { store.data.collect { seen.send(it) } }
        assertEquals("a", seen.receive())
        for (value in listOf("b", "c")) {
            store.updateData { value }
            assertEquals(value, seen.receive())
        }
        collecting.cancel()
        // Nothing more was queued, so each update reached the collector exactly once.
        assertTrue(seen.tryReceive().isFailure)
    }

    @Test
    fun storeUpdatesReturnTheirNewValuesInOrder() = runBlocking {
        val store = store { "a" }
        // The second transform sees the first one's result: a plus b gives ab, then ab plus c
        // gives abc.
        assertEquals("ab" to "abc", store.updateData { "${it}b" } to store.updateData { "${it}c" })
        assertEquals("abc", store.data.first())
    }

    @Test
    fun storeFailuresAndClosing() = runBlocking {
        val store = store { "a" }
        // A transform that throws fails its own update and leaves the stored value at a.
        assertEquals("no update", failure { store.updateData { throw IOException("no update") } })
        assertEquals("a", store.data.first())
        assertEquals("no read", failure { store { throw IOException("no read") }.data.first() })

        val scope = CoroutineScope(Dispatchers.Default)
        val seen = Channel<Any?>(Channel.UNLIMITED)
        val collecting = launch { store(scope) { "a" }.data.collect { seen.send(it) } }
        assertEquals("a", seen.receive())
        // Cancelling the store's own scope must end the collection; the timeout turns a hang into
        // a failure.
        scope.cancel()
        withTimeout(10_000) { collecting.join() }
    }

    @Test
    fun settingsStoreLongsUnderTheirKeys() = runBlocking {
        val store = store { emptyMap<Any?, Any?>() }
        val interval = r0.d_2("interval") to 42L
        val both = mapOf(interval, r0.d_2("size") to 7L)
        // putLong returns the whole map after its write: first only interval, then both keys.
        assertEquals(mapOf(interval), t7.d_2(store).putLong(interval.first, 42))
        assertEquals(both, t7.d_2(store).putLong(r0.d_2("size"), 7))
        assertEquals(both, store.data.first())
    }
}
