// Stand-in for the Kotlin runtime's error().
package m1

object e {
    fun g(message: String) {
        throw IllegalStateException(message)
    }
}
