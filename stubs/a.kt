// Stand-in for the Kotlin runtime's throwOnFailure (K) and the DataStore preferences edit (m).
package a

import kotlin.coroutines.Continuation

object a_2 {
    fun K(result: Any?) {
        if (result is ga.d_2) throw result.a
    }

    @Suppress("UNCHECKED_CAST")
    fun m(store: n0.h_2, transform: Any?, k: Continuation<Any?>): Any? = ka.suspending(k) {
        store.updateData { (it as Map<*, *>).toMutableMap().also { prefs -> (transform as suspend (Any?) -> Any?)(prefs) } }
    }
}
