/*
 * Robolectric tests of ShareActivity's share flow, the window-layout tracker and the ad-source
 * wrapper. start launches the activity with subject and text extras. It then steps the main looper
 * in 10 ms slices until done holds or 10 s pass, because the share runs in a coroutine on the main
 * thread.
 */
package app.share

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ShareActivityTest {
    private fun start(done: (ShareActivity) -> Boolean): ShareActivity {
        val intent = Intent(getApplication(), ShareActivity::class.java).putExtra("subject", "Hi").putExtra("text", "Hello")
        val activity = buildActivity(ShareActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(activity) && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(10, java.util.concurrent.TimeUnit.MILLISECONDS)
        return activity
    }

    @Test
    fun shareStartsAChooserForResultAndEndsOnTheResult() {
        val activity = start { shadowOf(it).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT, with the extras copied
        // over from the launching intent.
        val inner = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_CHOOSER to Intent.ACTION_SEND, started.action to inner.action)
        assertEquals("Hi" to "Hello", inner.getStringExtra("subject") to inner.getStringExtra("text"))
        // Until a result arrives, the extras stay pending and the share is not completed.
        assertEquals(mapOf("subject" to "Hi", "text" to "Hello"), activity.state.pending)
        assertTrue(!activity.state.completed.get())
        // Delivering any result runs onActivityResult, which completes the share and clears
        // pending.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null)
        assertTrue(activity.state.completed.get())
        assertNull(activity.state.pending)
    }

    @Test
    fun shareThatNoAppTakesIsReportedAndEnded() {
        // This makes starting an activity that no app resolves throw, so the share fails;
        // completion must then come without any result being delivered.
        shadowOf(getApplication()).checkActivities(true)
        val activity = start { it.state.completed.get() }
        assertNull(activity.state.pending)
        assertTrue(ShadowLog.getLogsForTag("share").any { it.msg.startsWith("Share failed") })
    }

    @Test
    fun windowLayoutInfoTellsTheWindowBoundsAndRemovesItsListener() = runBlocking {
        val activity = buildActivity(Activity::class.java).setup().get()
        val backend = n4.a_2()
        val metrics = activity.resources.displayMetrics
        // The backend reports the display's full size when the listener registers, and first takes
        // that one value and stops collecting.
        assertEquals(Rect(0, 0, metrics.widthPixels, metrics.heightPixels), m4.b_2(backend).windowLayoutInfo(activity).first())
        // Stopping collection must have removed the listener from the backend.
        assertTrue(backend.listeners.isEmpty())
    }

    @Test
    fun adSourcesAreRegisteredInOrder() = runBlocking {
        val service = x3.MeasurementService()
        val sources = listOf("app://ad/1", "app://ad/2").map { Uri.parse(it) to MotionEvent.obtain(0, 0, 0, 1f, 2f, 0) }
        // Awaiting each registration before starting the next keeps the recorded order equal to
        // sources.
        for ((uri, event) in sources) x3.a_2(service).registerSource(uri, event).await()
        assertEquals(sources, service.registrations)
    }
}
