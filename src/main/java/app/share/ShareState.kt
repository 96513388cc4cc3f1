/*
 * Share progress that other threads can see: an atomic completion flag and volatile pending
 * extras.
 */
package app.share

import java.util.concurrent.atomic.AtomicBoolean

class ShareState {
    val completed = AtomicBoolean(false)

    @Volatile
    var pending: Map<*, *>? = null
}
