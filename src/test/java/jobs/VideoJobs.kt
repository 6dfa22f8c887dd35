package jobs

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartJobs

/** Area H (video consultations), through the app as it starts. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class VideoJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    /** H1: the doctor-on-duty sheet's consultation button opens the lobby, which gets the event's video session from the backend (no error shown). */
    @Test
    fun h1LobbyGetsTheEventsVideoSession() {
        val home = StartJobs.signIn()
        StartJobs.message(home)
        home.findViewById<View>(home.resources.getIdentifier("dods_consultation_btn", "id", home.packageName))!!.performClick()
        StartJobs.pass(1000)
        val lobby = StartJobs.next()!!
        StartJobs.pass(3000)
        assertEquals("VideoSessionAwaitActivity", lobby.javaClass.simpleName)
        assertNull("the session loads without an error", StartJobs.message(lobby))
    }
}
