// Stand-in for the Kotlin runtime's failed Result (d_2).
package ga

class d_2(val a: Throwable)
