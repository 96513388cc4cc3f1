// Stand-in for the Kotlin runtime's Unit (i.a) and failed Result (d_2).
package ga

object i {
    val a = Unit
}

class d_2(val a: Throwable)
