package jobs

import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartJobs
import start.StartJobs.tap

/** Area D: clinics, each job from the home that the sign-in opens. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ClinicJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    @After fun nothingLeft() = StartJobs.reset()

    /** D2, D3: the clinics tab lists my clinic; its card opens the clinic's profile with its site, contacts, campaign and branch. */
    @Test
    fun d2d3MyClinicOpensItsProfile() {
        val home = StartJobs.signIn()
        home.findViewById<View>(home.resources.getIdentifier("nav_item_clinics", "id", home.packageName))!!.performClick()
        StartJobs.pass(2500)
        home.tap("North Clinic")
        StartJobs.pass(500)
        val profile = StartJobs.next()!!
        StartJobs.pass(3000)
        val texts = StartJobs.screenTexts(profile)
        assertEquals("SyneTecActivity", profile.javaClass.simpleName)
        for (shown in listOf("https://north.clinic.example", "CALL ME BACK", "Check-up week", "North Clinic Dental")) {
            assertTrue("the profile shows $shown: $texts", shown in texts)
        }
    }
}
