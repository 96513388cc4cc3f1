// Stand-in for the Kotlin runtime's coroutine types under their shrunk names.
package ja

typealias c_2<T> = kotlin.coroutines.Continuation<T>
typealias g_2 = kotlin.coroutines.CoroutineContext
