// Stand-in for kotlinx.coroutines' core, handing the work on to it.
package ab

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.withContext

typealias u_2 = CoroutineScope
typealias s_2 = CoroutineDispatcher
typealias v = CoroutineStart

fun CoroutineScope.g(): ja.g_2 = coroutineContext

@Suppress("UNCHECKED_CAST")
object x_2 {
    fun q(context: ja.g_2, block: Any?, k: ja.c_2<Any?>) = ka.suspending(k) { withContext(context, block as suspend CoroutineScope.() -> Any?) }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun j(scope: CoroutineScope, context: ja.g_2) = scope.newCoroutineContext(context)

    fun i(scope: CoroutineScope, block: Any?) = scope.launch(block = block as suspend CoroutineScope.() -> Unit)
}

class l_2(active: Boolean) {
    val deferred = CompletableDeferred<Any?>()

    fun F(parent: Job?) {
        parent?.invokeOnCompletion { deferred.cancel() }
    }

    fun U(k: ja.c_2<Any?>) = ka.suspending(k) { deferred.await() }
}
