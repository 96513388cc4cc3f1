/*
 * Starts an intent for result from the held activity under request code 1, which ShareActivity's
 * onActivityResult does not check.
 */
package l

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.CoroutineDispatcher

class ShareLauncher(val activity: Activity, val dispatcher: CoroutineDispatcher) {
    companion object {
        const val REQUEST_SHARE = 1

        fun launch(launcher: ShareLauncher, intent: Intent) = launcher.activity.startActivityForResult(intent, REQUEST_SHARE)
    }
}
