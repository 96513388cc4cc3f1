/*
 * Logs a failure under tag share as title: message, with its stack trace.
 */
package o9

import android.util.Log

class ErrorReporter {
    fun report(title: String, message: String?, error: Throwable) {
        Log.e("share", "$title: $message", error)
    }
}
