package l

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.CoroutineDispatcher

class u2_2(val activity: Activity, val z: CoroutineDispatcher) {
    companion object {
        const val REQUEST_SHARE = 1

        fun a(launcher: u2_2, intent: Intent) = launcher.activity.startActivityForResult(intent, REQUEST_SHARE)
    }
}
