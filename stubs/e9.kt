// Stand-in for the window library's listener: sends each value it hears into the channel.
package e9

import java.util.function.Consumer
import kotlinx.coroutines.channels.SendChannel

class m_2(variant: Int, val channel: SendChannel<Any?>) : Consumer<Any?> {
    override fun accept(value: Any?) {
        channel.trySend(value)
    }
}
