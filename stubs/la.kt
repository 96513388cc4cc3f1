// Stand-in for the Kotlin runtime's suspend-lambda base.
package la

abstract class h_2(arity: Int, val completion: ja.c_2<Any?>?) : ja.c_2<Any?> {
    override val context: ja.g_2 get() = completion!!.context

    abstract fun g(completion: ja.c_2<*>, value: Any?): ja.c_2<*>

    abstract fun i(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = i(result.getOrElse { ga.d_2(it) })
            if (value === ka.a_2.COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}
