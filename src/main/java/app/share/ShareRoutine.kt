/*
 * Runs several suspend blocks through one state-machine class, with variant choosing the block:
 * launching a share intent and reporting failures, collecting a channel-backed producer,
 * registering an activity listener until a producer closes, streaming data-store state, queuing a
 * data-store update, and two calls that pass their arguments on. invoke builds a fresh copy
 * through g, which carries the receiver into the copy, and then runs i with Unit. The constructors
 * and g fill firstArg, secondArg and savedValue differently for each variant, and i casts them
 * back. Progress is kept in resumeLabel, and a label that the variant does not expect raises an
 * error.
 */
package app.share

import a7.o2_2
import ab.l_2
import ab.x_2
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.InputEvent
import cb.j_2
import cb.q_2
import db.f
import e9.m_2
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.newCoroutineContext
import l.ShareLauncher
import la.h_2
import n0.e0_2
import n0.n_2
import n0.o
import n0.o0
import n0.p0_2
import n0.q0_2
import n0.x0_2
import n0.y0_2

// Several suspend blocks share this class; variant picks the block and resumeLabel records where it suspended.
class ShareRoutine : h_2, (Any?, Any?) -> Any? {
    /**
     * Resume point inside i. 0 means first entry, and 1 to 3 mean the block is resuming after the
     * step that set that label.
     */
    var resumeLabel: Int = 0
    /**
     * Fixed at construction. g passes it on so the copy runs the same block.
     */
    val variant: Int
    /**
     * Holds, by variant, the controller (0), collector (1, 3), tracker (2), data store (4), r0.d_2
     * value (5) or Uri (6).
     */
    var firstArg: Any? = null
    /**
     * Holds, by variant, the argument map (0), flow (1), Activity (2), data store (3), transform
     * (4), Long (5) or InputEvent (6).
     */
    val secondArg: Any?
    var savedValue: Any? = null

    /**
     * This constructor builds a variant 4 block. The receiver passed to g becomes savedValue and
     * is later cast to CoroutineScope.
     */
    constructor(dataStore: e0_2, transform: Function2<*, *, *>, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 4
        firstArg = dataStore
        secondArg = transform
    }

    /**
     * Used by g for variants 0, 5 and 6, where savedValue carries the launcher, the t7.d_2 object
     * or the x3.a_2 object.
     */
    constructor(savedValue: Any?, firstArg: Any?, secondArg: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.savedValue = savedValue
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * This constructor builds a variant 3 block. The receiver passed to g becomes firstArg and is
     * later cast to FlowCollector.
     */
    constructor(dataStore: e0_2, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 3
        secondArg = dataStore
    }

    /**
     * Used for variants 1 and 2. g sets savedValue to the receiver afterwards.
     */
    constructor(firstArg: Any?, secondArg: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * p2 must be the continuation and p1 the receiver. g returns a new instance with resumeLabel
     * 0, so a started instance is never run again from the start, and i returns either
     * COROUTINE_SUSPENDED or the block's result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (g(p2 as Continuation<*>, p1) as ShareRoutine).i(Unit)
    }

    /**
     * Variants 1, 2 and 4 keep value in savedValue, variant 3 keeps it in firstArg, and variants
     * 0, 5 and 6 ignore it. Any variant number above 5 is built as variant 6.
     */
    override fun g(completion: Continuation<*>, value: Any?): Continuation<*> {
        val next = completion as Continuation<Any?>
        return when (variant) {
            0 -> ShareRoutine(savedValue as ShareLauncher, firstArg as ShareController, secondArg as Map<*, *>, next, 0)
            1 -> ShareRoutine(firstArg as FlowCollector<Any?>, secondArg as eb.c_2, next, 1).also { it.savedValue = value }
            2 -> ShareRoutine(firstArg as m4.b_2, secondArg as Activity, next, 2).also { it.savedValue = value }
            3 -> ShareRoutine(secondArg as e0_2, next).also { it.firstArg = value }
            4 -> ShareRoutine(firstArg as e0_2, secondArg as Function2<*, *, *>, next).also { it.savedValue = value }
            5 -> ShareRoutine(savedValue as t7.d_2, firstArg as r0.d_2, secondArg as Long, next, 5)
            else -> ShareRoutine(savedValue as x3.a_2, firstArg as Uri, secondArg as InputEvent, next, 6)
        }
    }

    /**
     * result is the value of the last suspended call, or Unit on first entry. Each branch sets the
     * next label before a call that may suspend and returns COROUTINE_SUSPENDED at once, so the
     * same branch is re-entered later with the real value.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun i(result: Any?): Any? {
        when (variant) {
            0 -> {
                val controller = firstArg as ShareController
                val reporter = controller.reporter
                val listener = controller.listener
                val launcher = savedValue as ShareLauncher
                val state = resumeLabel
                // Only labels 0 and 1 are valid for this block.
                if (state != 0 && state != 1) {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                if (state == 0) {
                    a.a_2.K(result)
                }
                // Keeps any error other than cancellation, which is rethrown so the coroutine
                // still ends as cancelled.
                var failure: Throwable? = null
                try {
                    var intent = result
                    if (state == 1) {
                        a.a_2.K(result)
                    } else {
                        // On first entry the intent comes from SuspendBlock run with the argument
                        // map on the launcher's dispatcher. Label 1 is set first so that a resumed
                        // call takes the other branch and uses result as the intent.
                        val dispatcher = launcher.dispatcher
                        val block = SuspendBlock(launcher, secondArg as Map<*, *>, null)
                        resumeLabel = 1
                        intent = x_2.q(dispatcher, block, this)
                        if (intent === COROUTINE_SUSPENDED) {
                            return intent
                        }
                    }
                    // Reached with the intent either returned directly or delivered on resume.
                    ShareLauncher.launch(launcher, intent as Intent)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    failure = e
                }
                if (failure == null) {
                    return Unit
                }
                // On failure the shared ShareState is marked completed and its pending value
                // cleared before the error is reported.
                val shareState = listener.x as ShareState
                shareState.completed.set(true)
                shareState.pending = null
                reporter.report("Share failed", failure.message, failure)
                return Unit
            }
            1 -> {
                // Label 1 means the collection has finished, so the block just returns Unit.
                if (resumeLabel != 0) {
                    if (resumeLabel == 1) {
                        a.a_2.K(result)
                        return Unit
                    }
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                a.a_2.K(result)
                val scope = savedValue as CoroutineScope
                val collector = firstArg as FlowCollector<Any?>
                val flow = secondArg as eb.c_2
                val context = flow.v
                // A capacity of -3 is passed on as Channel.BUFFERED. Every other value is used unchanged.
                val capacity = flow.w.let { if (it == -3) Channel.BUFFERED else it }
                val overflow = flow.x
                val producerBlock = eb.b_2(flow, null, 0)
                // A flow capacity of 16, for example, gives a channel with 16 slots that uses the
                // flow's overflow policy.
                val channel = Channel<Any?>(capacity, overflow)
                // The producer runs in the scope's context combined with the flow's own context.
                val producerContext = scope.newCoroutineContext(context)
                val producer = q_2(producerContext, channel)
                // ATOMIC start means the producer begins running even if it is cancelled before it
                // starts.
                producer.W(CoroutineStart.ATOMIC, producer, producerBlock)
                // The scope is dropped before the block may suspend, since later steps do not use
                // it.
                savedValue = null
                resumeLabel = 1
                val emitted = db.s_2.b(collector, producer, true, this)
                return if (emitted === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
            2 -> {
                val tracker = firstArg as m4.b_2
                if (resumeLabel != 0) {
                    if (resumeLabel != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.K(result)
                } else {
                    a.a_2.K(result)
                    // The producer taken from the receiver is wrapped in a listener and registered
                    // on tracker.w for this activity.
                    val producer = savedValue as q_2
                    val listener = m_2(1, producer)
                    val activity = secondArg as Activity
                    tracker.w.a(activity, h2.a_2(1), listener)
                    // removal is built from the tracker and the same listener and passed to j_2.b
                    // together with the producer, and the block waits there at label 1.
                    val removal = m4.i(0, tracker, listener)
                    resumeLabel = 1
                    val closed = j_2.b(producer, removal, this)
                    if (closed === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            3 -> {
                // Label 0 reads the current state on the store's context, label 1 receives that
                // state as result, label 2 resumes after emitting the data, and label 3 resumes
                // after the update stream ends.
                val dataStore = secondArg as e0_2
                val state: x0_2
                val collector: FlowCollector<Any?>
                when (resumeLabel) {
                    0, 1 -> {
                        val current: Any?
                        if (resumeLabel == 0) {
                            a.a_2.K(result)
                            collector = firstArg as FlowCollector<Any?>
                            firstArg = collector
                            resumeLabel = 1
                            current = x_2.q(dataStore.x.coroutineContext, n_2(dataStore, null, 2), this)
                            if (current === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            collector = firstArg as FlowCollector<Any?>
                            a.a_2.K(result)
                            current = result
                        }
                        state = current as x0_2
                        // Only an n0.d_2 state is emitted before streaming. A y0_2 state raises an
                        // error, a q0_2 state rethrows its throwable, o0 ends the block, and any
                        // other state goes straight to streaming.
                        if (state is n0.d_2) {
                            val data = state.b
                            firstArg = collector
                            savedValue = state
                            // The state and collector are stored so that label 2 can restore them
                            // after the emit.
                            resumeLabel = 2
                            if (collector.f(data, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            if (state is y0_2) {
                                error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            }
                            if (state is q0_2) {
                                throw state.b
                            }
                            if (state is o0) {
                                return Unit
                            }
                        }
                    }
                    2 -> {
                        state = savedValue as n0.d_2
                        collector = firstArg as FlowCollector<Any?>
                        a.a_2.K(result)
                    }
                    3 -> {
                        a.a_2.K(result)
                        return Unit
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // The update stream chains o2_2 stages over the store's state flow. step receives
                // the state read above, which is either the one just emitted or a state that had
                // no data to emit.
                val stateFlow = dataStore.C.w
                val onUpdate = n_2(dataStore, null, 0)
                val updates = o2_2(onUpdate, stateFlow, 16, false)
                val operation = o(2, null)
                val withOperation = o2_2(updates, operation, 18, false)
                val step = SuspendBlock(state, null, 1)
                val withStep = o2_2(withOperation, step, 17, false)
                val wrapped = v5.i(26, withStep)
                val onCollect = n0.p_2(dataStore, null)
                val dataFlow = o2_2(wrapped, onCollect, 15, false)
                // The references are cleared before the final collect so this instance does not
                // keep them while suspended.
                firstArg = null
                savedValue = null
                resumeLabel = 3
                // A db.u_2 collector carries a throwable in v, which is thrown instead of
                // collecting.
                if (collector is db.u_2) {
                    throw collector.v
                }
                val collected = dataFlow.k(collector, this)
                return if (collected === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
            4 -> {
                val dataStore = firstArg as e0_2
                if (resumeLabel != 0) {
                    if (resumeLabel == 1) {
                        a.a_2.K(result)
                        return result
                    }
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                a.a_2.K(result)
                val scope = savedValue as CoroutineScope
                // deferred receives the transform's outcome. The block returns deferred.U(this),
                // and on resume at label 1 it returns result unchanged.
                val deferred = l_2(true)
                deferred.F(null)
                val currentState = dataStore.C.x()
                // The update bundles the transform, the deferred, the current state and the
                // caller's context.
                val update = p0_2(secondArg as Function2<*, *, *>, deferred, currentState, scope.coroutineContext)
                val actor = dataStore.G
                val sendResult = actor.y.k(update)
                // A cb.h_2 result means the actor's channel is closed. Its cause is thrown, or a
                // ClosedSendChannelException if it has none.
                if (sendResult is cb.h_2) {
                    val cause = sendResult.a
                    throw cause ?: ClosedSendChannelException("Channel was closed normally")
                }
                if (sendResult !is cb.i) {
                    val tasks = actor.z.w
                    // Only the sender that moves the counter from 0 to 1 launches a consumer. A
                    // sender that finds the counter at 2, for example, only queues its update.
                    if (tasks.getAndIncrement() == 0) {
                        x_2.i(actor.w, eb.b_2(actor, null, 7))
                    }
                    resumeLabel = 1
                    return deferred.U(this)
                }
                // Reached only for a cb.i send result.
                error("Check failed.")
            }
            5 -> {
                if (resumeLabel != 0) {
                    if (resumeLabel == 1) {
                        a.a_2.K(result)
                        return result
                    }
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                a.a_2.K(result)
                // The t7.c_2 block gets the r0.d_2 value and the Long. Whatever a.a_2.m returns,
                // including COROUTINE_SUSPENDED, is returned unchanged.
                val store = (savedValue as t7.d_2).c
                val block = t7.c_2(firstArg as r0.d_2, secondArg as Long, null, 0)
                resumeLabel = 1
                return a.a_2.m(store, block, this)
            }
            else -> {
                if (resumeLabel != 0) {
                    if (resumeLabel != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.K(result)
                } else {
                    a.a_2.K(result)
                    // Whatever manager.v yields once it finishes, the block's own result is Unit.
                    val manager = (savedValue as x3.a_2).a
                    val uri = firstArg as Uri
                    val event = secondArg as InputEvent
                    resumeLabel = 1
                    val registered = manager.v(uri, event, this)
                    if (registered === COROUTINE_SUSPENDED) {
                        return registered
                    }
                }
                return Unit
            }
        }
    }
}
