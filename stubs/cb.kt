// Stand-in for kotlinx.coroutines' channels, handing the work on to them.
package cb

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose

open class i

class h_2(val a: Throwable?) : i()

class c_2(channel: Channel<Any?>) : Channel<Any?> by channel {
    fun k(element: Any?): Any {
        val sent = trySend(element)
        return if (sent.isSuccess) Unit else if (sent.isClosed) h_2(sent.exceptionOrNull()) else i()
    }
}

object j_2 {
    fun b(scope: ProducerScope<*>, onClose: () -> Unit, k: Continuation<Any?>) = ka.suspending(k) { scope.awaitClose(onClose) }
}

@OptIn(InternalCoroutinesApi::class)
class q_2(context: CoroutineContext, override val channel: Channel<Any?>) :
    AbstractCoroutine<Unit>(context, true, true), ProducerScope<Any?>, SendChannel<Any?> by channel {

    @Suppress("UNCHECKED_CAST")
    fun W(start: CoroutineStart, receiver: q_2, block: Any?) = start(start, receiver, block as suspend q_2.() -> Unit)

    override fun onCompleted(value: Unit) {
        channel.close()
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // If the channel is already closed, the cause is dropped here; kotlinx's producer passes
        // an unhandled one to the exception handler.
        channel.close(cause)
    }
}
