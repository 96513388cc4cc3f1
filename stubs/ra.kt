// Stand-in for the Kotlin runtime's two-argument function type; invoke runs e.
package ra

interface p_2<P1, P2, R> : (P1, P2) -> R {
    fun e(p1: P1, p2: P2): R

    override fun invoke(p1: P1, p2: P2): R = e(p1, p2)
}
