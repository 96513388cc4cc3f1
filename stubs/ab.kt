// Stand-in for kotlinx.coroutines' core, handing the work on to it.
package ab

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
object x_2 {
    fun q(context: CoroutineContext, block: Any?, k: Continuation<Any?>) = ka.suspending(k) { withContext(context, block as suspend CoroutineScope.() -> Any?) }

    fun i(scope: CoroutineScope, block: Any?) = scope.launch(block = block as suspend CoroutineScope.() -> Unit)
}

class l_2(active: Boolean) {
    val deferred = CompletableDeferred<Any?>()

    fun F(parent: Job?) {
        // Any parent completion cancels it; a kotlinx parent would wait for its child.
        parent?.invokeOnCompletion { deferred.cancel() }
    }

    fun U(k: Continuation<Any?>) = ka.suspending(k) { deferred.await() }
}
