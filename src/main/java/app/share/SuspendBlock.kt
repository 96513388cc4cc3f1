/*
 * A hand-written two-argument suspend lambda built on la.h_2. invoke makes a fresh copy through g,
 * bound to the continuation passed as its second argument, and runs that copy's body i at once.
 * The body either builds a text chooser from a string map or tests a store state against
 * firstArg's version.
 */
package app.share

import android.content.Intent
import kotlin.coroutines.Continuation
import la.h_2
import n0.x0_2

// Variant 0 builds the share intent; variant 1 tells whether a store state was already emitted.
class SuspendBlock : h_2, (Any?, Any?) -> Any? {
    val variant: Int
    val firstArg: Any?
    var secondArg: Any?

    constructor(firstArg: Any?, secondArg: Any?, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 0
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    constructor(firstArg: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.firstArg = firstArg
        secondArg = null
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (g(p2 as Continuation<*>, p1) as SuspendBlock).i(Unit)
    }

    override fun g(completion: Continuation<*>, value: Any?): Continuation<*> {
        val next = completion as Continuation<Any?>
        // Variant 0 keeps its captured map and ignores value; variant 1 takes value as the state
        // to test.
        return if (variant == 0) SuspendBlock(firstArg, secondArg, next) else SuspendBlock(firstArg, next, variant).also { it.secondArg = value }
    }

    override fun i(result: Any?): Any? {
        // Throws at once if the block was resumed with a failure, so the body never runs on a
        // failed result.
        a.a_2.K(result)
        if (variant == 0) {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            (secondArg as Map<*, *>).forEach { (key, value) -> send.putExtra(key as String, value as String?) }
            return Intent.createChooser(send, null)
        }
        val state = secondArg
        // Only a stored value can pass. A d_2 of version 2 against a firstArg of version 3 gives
        // true; any other kind of state gives false.
        return state is n0.d_2 && state.version <= (firstArg as x0_2).version
    }
}
