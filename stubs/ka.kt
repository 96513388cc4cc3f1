// Stand-in for the Kotlin runtime's coroutine intrinsics: the suspension marker, and suspending(k) { } to run a block for k.
package ka

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object a_2 {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

@Suppress("UNCHECKED_CAST")
fun <T> suspending(k: ja.c_2<*>, block: suspend () -> T): Any? = block.startCoroutineUninterceptedOrReturn(k as ja.c_2<T>)
