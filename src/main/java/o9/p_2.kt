package o9

import android.util.Log

class p_2 {
    fun c(title: String, message: String?, error: Throwable) {
        Log.e("share", "$title: $message", error)
    }
}
