package jobs

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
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

    @After fun nothingLeft() = StartJobs.reset()

    /** H1: the doctor-on-duty sheet's consultation button opens the lobby, which gets the event's video session from the backend (no error shown). */
    @Test
    fun h1LobbyGetsTheEventsVideoSession() {
        val lobby = lobby()
        assertEquals("VideoSessionAwaitActivity", lobby.javaClass.simpleName)
        assertNull("the session loads without an error", StartJobs.message(lobby))
    }

    private fun lobby(): android.app.Activity {
        val home = StartJobs.signIn()
        StartJobs.message(home)
        StartJobs.dutySheet(home)
        // the sheet's consultation button touched again while the sheet, laid out again, took the touch as nothing
        val opened = StartJobs.await { view(home, "dods_consultation_btn").let { StartJobs.touch(it) }; StartJobs.pass(500); StartJobs.next() } ?: error("no lobby opened")
        // the lobby's content (its Start) shows once the session's answer has come (late on a loaded run; an error shows it too)
        return opened.also { lobby -> StartJobs.await { view(lobby, "fvsa_btn_start").takeIf { StartJobs.layOut(lobby.window.decorView); StartJobs.drawn(it) } }
            ?: error("the lobby did not show its session") }
    }

    private fun view(activity: android.app.Activity, id: String) =
        StartJobs.await { activity.findViewById<View>(activity.resources.getIdentifier(id, "id", activity.packageName)) }!!

    /**
     * H2: with the camera and microphone allowed, the lobby's Start opens the call over the video SDK (the session's
     * login and conference; the stand-in connects with no media): the call waits for the doctor; the microphone and the
     * camera go off and on; hang-up ends it.
     */
    @Test
    fun h2CallConnectsAndHangsUp() {
        val lobby = lobby()
        org.robolectric.Shadows.shadowOf(lobby.application).grantPermissions(android.Manifest.permission.CAMERA,
            android.Manifest.permission.RECORD_AUDIO, "android.permission.BLUETOOTH_CONNECT")
        // Start tapped until the call opens (a lobby tapped before its session loaded starts nothing).
        val call = StartJobs.await { view(lobby, "fvsa_btn_start").let { StartJobs.touch(it) }; StartJobs.pass(500); StartJobs.next() } ?: error("no call opened")
        assertEquals("MelbevexCallActivity", call.javaClass.simpleName)
        fun state() = (view(call, "fvc_stateView") as android.widget.TextView).text.toString()
        assertEquals("Waiting doctor connection", StartJobs.await { state().takeIf { it == "Waiting doctor connection" } } ?: state())
        // the doctor's endpoint added, then its info updated as they join: their video view stays (it was removed)
        (call as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<me.ondoc.patient.ui.screens.chats.video.MelbevexCallActivity.MelbevexCallFragment>().single().run {
                onParticipantRenamed("doctor", "Petrova"); onParticipantJoined("doctor", "Petrova"); StartJobs.pass(300)
                assertTrue("the joined doctor's video shows", videoViewsHelper.getRenderer("doctor") != null)
            }
        // the microphone and the camera turned off and on: each button shows what it now sends
        fun icon(button: String, drawable: String) = org.robolectric.Shadows.shadowOf((view(call, button) as android.widget.ImageView).drawable)
            .createdFromResId == call.resources.getIdentifier(drawable, "drawable", call.packageName)
        for ((button, on, off) in listOf(Triple("send_audio_button", "ic_vox_mic", "ic_vox_mic_off"), Triple("send_video_button", "ic_vox_cam", "ic_vox_cam_off"))) {
            assertTrue("$button on", icon(button, on))
            view(call, button).let { StartJobs.touch(it) }
            assertTrue("$button off", StartJobs.await { true.takeIf { icon(button, off) } } == true)
            view(call, button).let { StartJobs.touch(it) }
            assertTrue("$button on again", StartJobs.await { true.takeIf { icon(button, on) } } == true)
        }
        view(call, "exit_button").let { StartJobs.touch(it) }
        StartJobs.pass(1000)
        assertTrue("hung up", StartJobs.await { call.takeIf { it.isFinishing } } != null)
    }

    /**
     * H3: the feed card of the LiveKit consultation (event 221) opens its lobby by its title; Start, with the camera and
     * microphone allowed, opens the LiveKit call with the session the backend made: it shows the doctor and connects,
     * and stops where LiveKit builds WebRTC's native factory (no native library on this JVM): "Connection in progress".
     */
    @Test
    fun h3LiveKitCallFromTheFeedCard() {
        val home = StartJobs.signIn()
        val title = home.resources.getIdentifier("ife_tv_title", "id", home.packageName)
        var card = StartJobs.await { ArrayList<View>().also { home.window.decorView.findViewsWithText(it, "Sokolov Oleg Igorevich", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }!!
        while (card.findViewById<View>(title) == null) card = card.parent as View
        val lobby = with(StartJobs) { home.open(card.findViewById<android.widget.TextView>(title).text.toString()) }
        assertTrue(StartJobs.shows(lobby, "Consultation will begin now"))
        org.robolectric.Shadows.shadowOf(lobby.application).grantPermissions(android.Manifest.permission.CAMERA,
            android.Manifest.permission.RECORD_AUDIO, "android.permission.BLUETOOTH_CONNECT")
        // Start tapped until the call opens, as in H2
        val call = StartJobs.await { view(lobby, "fvsa_btn_start").let { StartJobs.touch(it) }; StartJobs.pass(500); StartJobs.next() } ?: error("no call opened")
        assertEquals("LivekitCallActivity", call.javaClass.simpleName)
        assertTrue(StartJobs.await { StartJobs.screenTexts(call).takeIf { "Sokolov Oleg Igorevich" in it && "Connection in progress" in it } } != null)
    }
}
