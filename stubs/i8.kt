// Stand-in for the DataStore library's actor: its queue y, its count z, its scope w.
package i8

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class w_2(val w: CoroutineScope, val consume: suspend (Any?) -> Unit) {
    val y = cb.c_2(Channel(Channel.UNLIMITED))
    val z = k8.c_2()
}
