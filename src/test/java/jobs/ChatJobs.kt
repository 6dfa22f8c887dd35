package jobs

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import java.io.File
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import me.ondoc.patient.services.PatientFirebaseMessagingService
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartJobs

/** Area G (chats), through the app as it starts. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ChatJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    @After fun nothingLeft() = StartJobs.reset()

    private fun id(activity: Activity, name: String) = activity.resources.getIdentifier(name, "id", activity.packageName)

    /** The seeded chat room (Petrova Anna Ivanovna at "North Clinic"), opened by a tap on its row in the menu's chats item. */
    private fun room(): Activity {
        val home = StartJobs.signIn()
        StartJobs.menu(home)
        with(StartJobs) { home.tap("Nav item chat") }
        StartJobs.pass(2000)
        with(StartJobs) { home.tap("Petrova Anna  Ivanovna") }
        StartJobs.pass(500)
        return StartJobs.opened().also { StartJobs.pass(2500) }
    }

    /** G2: the room shows its messages from the backend; a typed text is sent and shown; a picked file is uploaded and sent. */
    @Test
    fun g2RoomShowsMessagesAndSendsAText() {
        val room = room()
        assertEquals("PatientChatMessagesActivity", room.javaClass.simpleName)
        assertTrue(StartJobs.screenTexts(room).toString(), StartJobs.shows(room, "Good day, my blood test results are in the card."))
        room.findViewById<EditText>(id(room, "fcm_et_message")).setText("When should I take the test?")
        room.findViewById<View>(id(room, "fcm_btn_send")).let { StartJobs.touch(it) }
        assertTrue(StartJobs.shows(room, "When should I take the test?") && room.findViewById<EditText>(id(room, "fcm_et_message")).text.isEmpty())
        // an attachment: "Files" of the source dialog, a picked file handed back as a picker does; the backend keeps it
        room.findViewById<View>(id(room, "fcm_btn_add_attachment")).let { StartJobs.touch(it) }
        StartJobs.pass(500)
        (StartJobs.dialog() as AlertDialog).listView.let { StartJobs.touch(StartJobs.await { it.getChildAt(0) }!!) }
        val picker = StartJobs.await { generateSequence { shadowOf(room).nextStartedActivityForResult }.firstOrNull { it.requestCode >= 0 } }!!
        val file = File(room.cacheDir, "scan.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(room).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(room, room.packageName + ".fileprovider", file)))
        // the upload goes to the backend on the app's own thread
        StartJobs.await { (java.net.URL(StartJobs.host() + "files/1").openConnection() as java.net.HttpURLConnection).responseCode.takeIf { it == 200 } }
        val sent = java.net.URL(StartJobs.host() + "files/1").openConnection() as java.net.HttpURLConnection
        assertEquals("G2 attachment: " + StartJobs.message(room), 200, sent.responseCode)
    }

    /** G4: the room's settings mute it and block it at the backend; a complaint needs a reason, then is sent; unblock. */
    @Test
    fun g4MuteBlockAndReport() {
        val room = room()
        with(StartJobs) { room.tap("Settings") }
        StartJobs.pass(500)
        val settings = StartJobs.opened().also { StartJobs.pass(2000) }
        settings.findViewById<View>(id(settings, "fcs_notifications_switch")).let { StartJobs.touch(it) }
        StartJobs.pass(1500)
        with(StartJobs) { settings.tap("Block this chat") }
        // the switch is disabled while its request runs: enabled again with the backend's answer
        StartJobs.await { settings.findViewById<android.widget.CompoundButton>(id(settings, "fcs_switch_block")).takeIf { it.isEnabled } }
        assertTrue(settings.findViewById<android.widget.CompoundButton>(id(settings, "fcs_switch_block")).isChecked)
        with(StartJobs) { settings.tap("Complain") }
        StartJobs.pass(500)
        val complain = StartJobs.opened().also { StartJobs.pass(1500) }
        val send = { shadowOf(complain).clickMenuItem(id(complain, "action_send")); StartJobs.pass(2000) }
        send()
        assertTrue("Complain reason empty" in StartJobs.screenTexts(complain) && !complain.isFinishing)
        complain.findViewById<EditText>(id(complain, "fcsc_et_reason")).setText("Rude answers twice")
        send()
        StartJobs.await { complain.isFinishing.takeIf { it } }
        assertTrue("G4 report: " + StartJobs.message(complain), complain.isFinishing)
        with(StartJobs) { settings.tap("Block this chat") }
        // the unblock's answer awaited too: the test's end signs out, and an unblock sent after it (401) leaves the room blocked for the next test
        StartJobs.await { settings.findViewById<android.widget.CompoundButton>(id(settings, "fcs_switch_block")).takeIf { it.isEnabled } }
        assertFalse("unblocked", settings.findViewById<android.widget.CompoundButton>(id(settings, "fcs_switch_block")).isChecked)
    }

    /** G5: the clinics' unread-count push posts its notification, which opens my clinic's system notifications (marked read). */
    @Test
    fun g5ClinicSystemNotificationsOpenFromTheirPush() {
        StartJobs.signIn()
        Robolectric.buildService(PatientFirebaseMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("g5@fcm.googleapis.com").setMessageId("g5-${System.nanoTime()}")
                .setData(mapOf("category" to "CLINIC_PATIENT_NOTIFICATION", "unread_count" to "1")).build())
        StartJobs.pass(500)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent.send()
        StartJobs.pass(500)
        val list = StartJobs.opened()
        assertTrue(StartJobs.shows(list, "North Clinic works until 15:00 on December 31."))
    }

    /**
     * G3: the chats' Add offers a chat with a clinic; the clinic search (it needs Play services) hands back my clinic,
     * which has no clinic room yet (404: the app keeps a local one); an empty message is refused, the first text makes the room.
     */
    @Test
    fun g3NewChatWithAClinic() {
        StartJobs.playServices()
        val home = StartJobs.signIn()
        StartJobs.menu(home)
        with(StartJobs) { home.tap("Nav item chat") }
        assertTrue(StartJobs.shows(home, "Add"))
        with(StartJobs) { home.tap("Add") }
        StartJobs.pass(1000)
        with(StartJobs) { home.tap("Chat with clinic") }
        val search = StartJobs.opened()
        assertTrue(StartJobs.shows(search, "North Clinic"))
        with(StartJobs) { search.tap("North Clinic") }
        StartJobs.await { shadowOf(search).resultIntent }
        shadowOf(home).receiveResult(search.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        val room = StartJobs.opened()
        StartJobs.await { room.findViewById<View>(id(room, "fcm_btn_send")) }!!.let { StartJobs.touch(it) }
        assertTrue(StartJobs.shows(room, "Error message is empty"))
        room.findViewById<EditText>(id(room, "fcm_et_message")).setText("Is the lab open on Saturday?")
        room.findViewById<View>(id(room, "fcm_btn_send")).let { StartJobs.touch(it) }
        assertTrue(StartJobs.await { StartJobs.screenTexts(room).takeIf { "North Clinic" in it && "Is the lab open on Saturday?" in it } } != null)
    }
}
