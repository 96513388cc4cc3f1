// Stand-in for kotlinx.coroutines' flow collectors, handing the work on to them.
package db

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

fun FlowCollector<Any?>.f(value: Any?, k: Continuation<Any?>) = ka.suspending(k) { emit(value) }

class u_2(val v: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = throw v
}

object s_2 {
    /**
     * Ignores consume; kotlinx's emitAll always consumes the channel.
     */
    fun b(collector: FlowCollector<Any?>, producer: cb.q_2, consume: Boolean, k: Continuation<Any?>) = ka.suspending(k) { collector.emitAll(producer.channel) }
}
