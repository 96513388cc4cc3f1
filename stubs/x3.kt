// Stand-in for the ad measurement service, which only records each source, and its wrapper.
package x3

import android.net.Uri
import android.view.InputEvent
import app.share.ShareRoutine
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class MeasurementService {
    val registrations = mutableListOf<Pair<Uri, InputEvent>>()

    fun v(uri: Uri, event: InputEvent, k: Continuation<Any?>): Any? = Unit.also { registrations += uri to event }
}

class a_2(val a: MeasurementService) {
    private val scope = CoroutineScope(Dispatchers.Default)

    @Suppress("UNCHECKED_CAST")
    fun registerSource(uri: Uri, event: InputEvent): Deferred<Any?> =
        scope.async(block = ShareRoutine(this, uri, event, null, 6) as suspend CoroutineScope.() -> Any?)
}
