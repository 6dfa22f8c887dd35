package jobs

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import start.StartJobs

/** Area I, the medical card: each job from the home of the seeded account, through the app's screens, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MedicalCardJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    @After fun nothingLeft() = StartJobs.reset()

    /** I1: the card's bar item opens the records list (its menu builds the search view), with the seeded records of each type. */
    @Test
    fun i1RecordsListed() {
        val home = StartJobs.signIn()
        home.findViewById<android.view.View>(home.resources.getIdentifier("nav_item_medical_record", "id", home.packageName)).performClick()
        var texts = emptyList<String>()
        repeat(20) { if ("Penicillin" !in texts) { StartJobs.pass(500); texts = StartJobs.screenTexts(home) } }
        assertTrue(texts.toString(), "Vitamin D" in texts && "Acute bronchitis" in texts && "Penicillin" in texts)
    }
}
