// Stand-in for the DataStore library's atomic counter.
package k8

import java.util.concurrent.atomic.AtomicInteger

class c_2 {
    val w = AtomicInteger()
}
