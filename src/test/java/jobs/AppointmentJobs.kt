package jobs

import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartJobs

/** Area F (my appointments), through the app as it starts. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppointmentJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    private fun shown(activity: Activity, text: String) = activity.window.decorView.let { root ->
        // a frame's layout, as the screen's next draw would make it (lists lay out their rows then)
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown }
    }

    /**
     * F1 and F3: the home's "My appointments" widget lists the upcoming visits and video consultations (F1); a row opens
     * the event's details (doctor, price, status) from the backend, and cancelling asks first (F3).
     */
    @Test
    fun f1f3EventsListedAndRowOpensDetails() {
        val home = StartJobs.signIn()
        with(StartJobs) { home.tap("My appointments") }
        StartJobs.pass(2000)
        assertTrue("F1: " + StartJobs.message(home), shown(home, "Therapist visit") && shown(home, "Video consultation") && shown(home, "Doctor on duty"))
        with(StartJobs) { home.tap("Therapist visit") }
        StartJobs.pass(500)
        val details = StartJobs.next()!!
        StartJobs.pass(2500)
        assertEquals("EventDetailsActivity", details.javaClass.simpleName)
        assertTrue(shown(details, "Petrova Anna Ivanovna") && shown(details, "1,500") && shown(details, "Event details status confirmed"))
        with(StartJobs) { details.tap("Cancel") }
        StartJobs.pass(500)
        assertTrue(StartJobs.message(details)!!.contains("Cancel this event?"))
    }
}
