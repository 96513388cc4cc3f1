// Stand-in for kotlinx.coroutines' channel-backed flow, and the blocks of its producer (0) and the store's actor (7).
package eb

import app.share.ShareRoutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class c_2(
    val block: suspend ProducerScope<Any?>.() -> Unit,
    val v: CoroutineContext = EmptyCoroutineContext,
    val w: Int = -3,
    val x: BufferOverflow = BufferOverflow.SUSPEND,
) : Flow<Any?> {
    /**
     * collect never reads v, w or x in this stub, whereas the channel-backed flow in
     * kotlinx.coroutines builds its channel from that context, capacity and overflow policy.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) = coroutineScope {
        (ShareRoutine(collector, this@c_2, null, 1) as suspend CoroutineScope.() -> Unit)(this)
    }
}

@Suppress("UNCHECKED_CAST")
class b_2(val w: Any?, completion: Continuation<Any?>?, val variant: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (variant == 0) return ((w as c_2).block as (Any?, Any?) -> Any?)(p1, p2)
        val actor = w as i8.w_2
        return ka.suspending(p2 as Continuation<*>) {
            do {
                actor.consume(actor.y.receive())
            } while (actor.z.w.decrementAndGet() != 0)
        }
    }
}
