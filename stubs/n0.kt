// Stand-in for the DataStore library's store, kept in memory.
package n0

import app.share.ShareRoutine
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

interface h_2 {
    val data: Flow<Any?>

    suspend fun updateData(transform: suspend (Any?) -> Any?): Any?
}

// States: y0_2 not read yet, d_2 the value b, q0_2 the read error b, o0 closed with the cause b.
abstract class x0_2(val version: Int)

class y0_2 : x0_2(-1)

class d_2(val b: Any?, version: Int) : x0_2(version)

class q0_2(val b: Throwable) : x0_2(-1)

class o0(val b: Throwable?) : x0_2(-1)

class StateCache {
    val w = MutableStateFlow<x0_2>(y0_2())

    fun x(): x0_2 = w.value
}

class p0_2(val transform: Function2<*, *, *>, val ack: ab.l_2, val state: x0_2, val context: CoroutineContext)

@Suppress("UNCHECKED_CAST")
class e0_2(val x: CoroutineScope, private val read: suspend () -> Any?) : h_2 {
    val C = StateCache()
    val G = i8.w_2(x) { consume(it as p0_2) }
    val collectors = AtomicInteger()
    private val readLock = Mutex()

    init {
        x.coroutineContext[Job]?.invokeOnCompletion { C.w.value = o0(it) }
    }

    override val data: Flow<Any?> = flow { (ShareRoutine(this@e0_2, null) as suspend FlowCollector<Any?>.() -> Unit)(this) }

    override suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        return coroutineScope { (ShareRoutine(this@e0_2, transform as Function2<*, *, *>, null) as suspend CoroutineScope.() -> Any?)(this) }
    }

    suspend fun readState(): x0_2 = readLock.withLock {
        val current = C.x()
        // A cached read error is returned as it is and never retried, whereas DataStore retries a
        // failed read.
        if (current !is y0_2) return current
        (try { d_2(read(), 0) } catch (e: Exception) { q0_2(e) }).also { C.w.value = it }
    }

    private suspend fun consume(update: p0_2) {
        try {
            val state = readState()
            val current = state as? d_2 ?: throw (state as q0_2).b
            val value = withContext(update.context) { (update.transform as suspend (Any?) -> Any?)(current.b) }
            // Always stores a new version, even for an equal value, which DataStore keeps without
            // writing.
            C.w.value = d_2(value, current.version + 1)
            update.ack.deferred.complete(value)
        } catch (e: Throwable) {
            update.ack.deferred.completeExceptionally(e)
        }
    }
}

// 0 counts a collector in; 2 reads the store's state.
class n_2(val store: e0_2, completion: Continuation<Any?>?, val variant: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (variant == 0) return Unit.also { store.collectors.incrementAndGet() }
        return ka.suspending(p2 as Continuation<*>) { store.readState() }
    }
}

class o(variant: Int, completion: Continuation<Any?>?) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = p1 !is o0
}

class p_2(val store: e0_2, completion: Continuation<Any?>?) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(collector: Any?, cause: Any?, k: Any?): Any? = Unit.also { store.collectors.decrementAndGet() }
}
