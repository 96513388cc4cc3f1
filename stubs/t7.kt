// Stand-in for the settings cache, over the store c.
package t7

import app.share.ShareRoutine
import kotlin.coroutines.Continuation

class d_2(val c: n0.h_2) {
    @Suppress("UNCHECKED_CAST")
    suspend fun putLong(key: r0.d_2, value: Long): Any? = (ShareRoutine(this, key, value, null, 5) as suspend (Any?) -> Any?)(null)
}

class c_2(val key: r0.d_2, val value: Any?, completion: Continuation<Any?>?, variant: Int) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = Unit.also { (p1 as MutableMap<Any?, Any?>)[key] = value }
}
