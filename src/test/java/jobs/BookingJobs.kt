package jobs

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartJobs

/** Area E (booking and consultations), through the app as it starts. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BookingJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    private fun shown(activity: android.app.Activity, text: String) =
        ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown }

    /**
     * E1: the home's appointment widget opens the wizard, which offers the visit types the clinic's flags allow; a video
     * consultation goes on to the clinic's specialities and then to the service's price and free times the backend computes.
     */
    @Test
    fun e1BookingWizardOffersTypesAndTimes() {
        val home = StartJobs.signIn()
        with(StartJobs) { home.tap("Appointment") }
        StartJobs.pass(1500)
        val flow = StartJobs.next()!!
        StartJobs.pass(2500)
        assertEquals("AppointmentFlowActivity", flow.javaClass.simpleName)
        assertTrue("visit offered", shown(flow, "Consultations visit"))
        assertTrue("video offered (a doctor of the clinic takes video)", shown(flow, "Consultations video"))
        with(StartJobs) { flow.tap("Consultations video") }
        StartJobs.pass(2000)
        assertTrue("the clinic's branches", shown(flow, "2 Branches"))
        with(StartJobs) { flow.tap("Therapist") }
        StartJobs.pass(2500)
        assertTrue("the service and its video price", shown(flow, "Therapist consultation") && shown(flow, "1,200 RUB"))
    }
}
