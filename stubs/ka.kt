// A helper, not a stand-in: suspending(k) { } runs a kotlinx suspend call for a member that takes its continuation k explicitly.
package ka

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

@Suppress("UNCHECKED_CAST")
fun <T> suspending(k: Continuation<*>, block: suspend () -> T): Any? = block.startCoroutineUninterceptedOrReturn(k as Continuation<T>)
