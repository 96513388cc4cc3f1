// Stand-in for kotlinx.coroutines' flow operators: 15 onCompletion, 16 onStart, 17 dropWhile, 18 takeWhile.
package a7

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile

@Suppress("UNCHECKED_CAST")
class o2_2(val w: Any?, val x: Any?, private val variant: Int, flag: Boolean) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = when (variant) {
        15 -> (w as Flow<Any?>).onCompletion(x as suspend FlowCollector<Any?>.(Throwable?) -> Unit)
        16 -> (x as Flow<Any?>).onStart(w as suspend FlowCollector<Any?>.() -> Unit)
        17 -> (w as Flow<Any?>).dropWhile(x as suspend (Any?) -> Boolean)
        else -> (w as Flow<Any?>).takeWhile(x as suspend (Any?) -> Boolean)
    }.collect(collector)

    fun k(collector: FlowCollector<Any?>, k: Continuation<Any?>) = ka.suspending(k) { collect(collector) }
}
