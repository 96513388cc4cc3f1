// Stand-in for the window library's tracker, over the backend w.
package m4

import android.app.Activity
import app.share.ShareRoutine
import java.util.function.Consumer
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

class b_2(val w: n4.a_2) {
    @Suppress("UNCHECKED_CAST")
    fun windowLayoutInfo(activity: Activity): Flow<Any?> =
        eb.c_2(ShareRoutine(this, activity, null, 2) as suspend ProducerScope<Any?>.() -> Unit)
}

class i(variant: Int, val tracker: b_2, val listener: Consumer<Any?>) : () -> Unit {
    override fun invoke() = tracker.w.removeListener(listener)
}
