// Stand-in for the Kotlin runtime's suspend-lambda base.
package la

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class h_2(arity: Int, val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext get() = completion!!.context

    abstract fun g(completion: Continuation<*>, value: Any?): Continuation<*>

    abstract fun i(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = i(result.getOrElse { ga.d_2(it) })
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // Resumes completion recursively; Kotlin's continuation base unrolls the chain in a loop.
        completion!!.resumeWith(outcome)
    }
}
