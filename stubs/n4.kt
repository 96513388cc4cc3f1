// Stand-in for the device's window backend: tells a new listener its activity's window bounds.
package n4

import android.app.Activity
import android.graphics.Rect
import java.util.concurrent.Executor
import java.util.function.Consumer

class a_2 {
    val listeners = mutableListOf<Consumer<Any?>>()

    fun a(activity: Activity, executor: Executor, listener: Consumer<Any?>) {
        listeners += listener
        val metrics = activity.resources.displayMetrics
        executor.execute { listener.accept(Rect(0, 0, metrics.widthPixels, metrics.heightPixels)) }
    }

    fun removeListener(listener: Consumer<Any?>) {
        listeners -= listener
    }
}
