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
import androidx.compose.ui.semantics.getOrNull
import start.StartJobs
import start.StartJobs.opens

/** Area G (chats), through the app as it starts. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ChatJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    @After fun nothingLeft() = StartJobs.reset()

    private fun id(activity: Activity, name: String) = activity.resources.getIdentifier(name, "id", activity.packageName)

    /** The home whose menu's chats item [room] opened. */
    private var chats: Activity? = null

    /** The seeded chat room (Petrova Anna Ivanovna at "North Clinic"), opened by a tap on its row in the menu's chats item. */
    private fun room(): Activity {
        val home = StartJobs.signIn().also { chats = it }
        StartJobs.menu(home)
        with(StartJobs) { home.tap("Nav item chat") }
        // The room's own load (room, notifications, the doctor's info) cached late re-stores its last message as the
        // newest, above a text sent meanwhile: a person waits for the room to have loaded, its menu (Settings) shown.
        return opens { with(StartJobs) { home.tap("Petrova Anna  Ivanovna") } }.also { assertTrue("the room loaded", StartJobs.shows(it, "Settings")) }
    }

    /** The room's message list (newest at the bottom: the adapter's position 0). */
    private fun messages(room: Activity): androidx.recyclerview.widget.RecyclerView {
        fun list(view: View): androidx.recyclerview.widget.RecyclerView? = view as? androidx.recyclerview.widget.RecyclerView
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { list(group.getChildAt(it)) } }
        return list(room.window.decorView)!!
    }

    /** The text of the message bubble at [position] (0 the newest), once it is drawn. */
    private fun bubble(room: Activity, position: Int): View? = messages(room).findViewHolderForAdapterPosition(position)?.itemView

    /** The seeded room's messages as the app holds them (id/index/read/text/files), and its last message. */
    private fun stored() = io.realm.Realm.getDefaultInstance().use { realm ->
        me.ondoc.data.models.ChatMessageModel.findAll(realm, 1L).map { "${it.id}/${it.index}/${it.isRead}/${it.text}/${it.files?.size}" } +
            " last=" + me.ondoc.data.models.ChatRoomModel.findById(realm, 1L)?.lastMessage?.text }

    private fun bubbleText(room: Activity, position: Int) =
        bubble(room, position)?.findViewById<android.widget.TextView>(id(room, "itch_tv_text"))?.text?.toString()

    /**
     * G2: the room shows its messages from the backend; typed texts are sent and shown under the older replies, newest
     * last, with no author name on mine; a picked file is uploaded and sent, and its bubble shows under them.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // images decoded as a device decodes them
    fun g2RoomShowsMessagesAndSendsAText() {
        val room = room()
        assertEquals("PatientChatMessagesActivity", room.javaClass.simpleName)
        assertTrue(StartJobs.screenTexts(room).toString(), StartJobs.shows(room, "Good day, my blood test results are in the card."))
        room.findViewById<EditText>(id(room, "fcm_et_message")).setText("When should I take the test?")
        room.findViewById<View>(id(room, "fcm_btn_send")).let { StartJobs.touch(it) }
        // the bubble and the emptied field, each as it comes (the field may empty after the bubble shows, on a slow answer)
        assertTrue("the bubble and the emptied field: " + (0..3).map { bubbleText(room, it) } + " " + stored(),
            StartJobs.await { room.takeIf { "When should I take the test?" in StartJobs.screenTexts(it) && room.findViewById<EditText>(id(room, "fcm_et_message")).text.isEmpty() } } != null)
        StartJobs.await { bubble(room, 0)?.takeIf { bubbleText(room, 0) == "When should I take the test?" } }
        room.findViewById<EditText>(id(room, "fcm_et_message")).setText("Is it on an empty stomach?")
        room.findViewById<View>(id(room, "fcm_btn_send")).let { StartJobs.touch(it) }
        val reply = "Thank you, I have read them: all is within the norm."
        val order = StartJobs.await { (0..5).map { bubbleText(room, it) }.takeIf { it[0] == "Is it on an empty stomach?" && reply in it } } ?: (0..5).map { bubbleText(room, it) }
        assertTrue("my texts go under the doctor's reply, newest last (bottom up): $order",
            order.take(2) == listOf("Is it on an empty stomach?", "When should I take the test?") && order.indexOf(reply) > 1)
        assertTrue("my bubble names no author", bubble(room, 0)!!.findViewById<View>(id(room, "itch_tv_author_name")) == null)
        // an attachment: "Files" of the source dialog, a picked file handed back as a picker does; the backend keeps it
        room.findViewById<View>(id(room, "fcm_btn_add_attachment")).let { StartJobs.touch(it) }
        StartJobs.pass(500)
        (StartJobs.dialog() as AlertDialog).listView.let { StartJobs.touch(StartJobs.await { it.getChildAt(0) }!!) }
        val picker = StartJobs.await { generateSequence { shadowOf(room).nextStartedActivityForResult }
            .firstOrNull { it.requestCode >= 0 && it.intent.action != "android.content.pm.action.REQUEST_PERMISSIONS" } }!!
        val file = File(room.cacheDir, "scan.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(room).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(room, room.packageName + ".fileprovider", file)))
        // the upload goes to the backend on the app's own thread
        StartJobs.await { (java.net.URL(StartJobs.host() + "files/1").openConnection() as java.net.HttpURLConnection).responseCode.takeIf { it == 200 } }
        val sent = java.net.URL(StartJobs.host() + "files/1").openConnection() as java.net.HttpURLConnection
        assertEquals("G2 attachment: " + StartJobs.message(room), 200, sent.responseCode)
        val fileShown = StartJobs.await {
            bubble(room, 0)?.findViewById<View>(id(room, "itch_container_image"))?.takeIf { it.isShown && bubbleText(room, 1) == "Is it on an empty stomach?" }
        } != null
        assertTrue("the file's bubble shows under my texts: " + (0..6).map { bubbleText(room, it) } + " " + stored(), fileShown)
        // its thumbnail (no image a decoder reads) fails to load: the error image shows, no longer the progress
        assertTrue("the failed thumbnail's error image shows", StartJobs.await { bubble(room, 0)?.takeIf {
            it.findViewById<View>(id(room, "itch_iv_image")).isShown && !it.findViewById<View>(id(room, "itch_progress_image")).isShown } } != null)
    }

    /**
     * G1: the chats list shows the rooms' last messages: back from a room where I sent a text, its row shows that text; a
     * text I send from another device shows once the list, pulled down from its row, asks the backend again.
     */
    @Test
    fun g1ChatsListShowsTheLastMessage() {
        val room = room()
        assertTrue(StartJobs.shows(room, "Good day, my blood test results are in the card."))
        room.findViewById<EditText>(id(room, "fcm_et_message")).setText("See you on Friday")
        room.findViewById<View>(id(room, "fcm_btn_send")).let { StartJobs.touch(it) }
        assertTrue(StartJobs.await { bubble(room, 0)?.takeIf { bubbleText(room, 0) == "See you on Friday" && room.findViewById<EditText>(id(room, "fcm_et_message")).text.isEmpty() } } != null)
        StartJobs.back(room)
        val shown = StartJobs.shows(chats!!, "See you on Friday")
        assertTrue("the room's row shows my text: " + stored() + " " + StartJobs.screenTexts(chats!!), shown)
        assertEquals(200, StartJobs.authorised("api/v2/chat/rooms/1/messages", "POST", "{\"text\": \"Sent from my tablet\"}").responseCode)
        val row = ArrayList<View>().also { chats!!.window.decorView.findViewsWithText(it, "See you on Friday", View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown }
        assertTrue("the pull shows the spinner", StartJobs.pull(chats!!, row))
        assertTrue("the pull asks for the rooms again: " + StartJobs.screenTexts(chats!!), StartJobs.shows(chats!!, "Sent from my tablet"))
    }

    /** G2: a message of this day a year ago is dated by its month, not "Today". */
    @Test
    fun g2MessageOfAYearAgoIsNotToday() {
        val room = room()
        val holder = StartJobs.await { messages(room).findViewHolderForAdapterPosition(0) as? chat.view.ChatMessageViewHolder }!!
        holder.bindDate(java.util.Calendar.getInstance().apply { add(java.util.Calendar.YEAR, -1) }.timeInMillis, 0L)
        assertFalse(holder.dateLabel.text.toString(), holder.dateLabel.text.startsWith("Today"))
    }

    private fun post(path: String, form: String) = (java.net.URL(StartJobs.host() + path).openConnection() as java.net.HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(form.toByteArray()) }
        responseCode.also { disconnect() }
    }

    /**
     * G6: with the configuration's operator chat on, the profile of a clinic that takes patients' chats (North Clinic
     * Dental, the clinic of 79005550301) shows its write button (the message icon beside the booking), which opens the
     * operator chat (the chat SDK's stand-in puts its chat screen in).
     */
    @Test
    fun g6OperatorChatFromTheClinicsWriteButton() {
        assertEquals(200, post("_test/flags", "isEdnaChatEnabled=true"))
        try {
            val home = StartJobs.signIn("79005550301")
            StartJobs.tab(home, "nav_item_clinics", "North Clinic Dental")
            val clinic = opens { with(StartJobs) { home.tap("North Clinic Dental") } }
            assertTrue(StartJobs.shows(clinic, "MAKE AN APPOINTMENT"))
            // The contact icons beside the booking button, the message icon first: clickable nodes with no text in its row.
            val write = StartJobs.await {
                val all = StartJobs.nodes(clinic.window.decorView)
                val booking = all.firstOrNull { n -> n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().any { it.text == "MAKE AN APPOINTMENT" } }
                    ?.let { generateSequence(it) { n -> n.parent }.first { n -> androidx.compose.ui.semantics.SemanticsActions.OnClick in n.config } }
                all.filter { n -> androidx.compose.ui.semantics.SemanticsActions.OnClick in n.config && booking != null && n.id != booking.id &&
                    n.boundsInWindow.center.y in booking.boundsInWindow.top..booking.boundsInWindow.bottom &&
                    StartJobs.nodes(clinic.window.decorView).none { t -> t.parent?.id == n.id && t.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text) != null } }
                    .minByOrNull { it.boundsInWindow.left }
            }!!
            val chat = opens { StartJobs.touch(write) }
            assertEquals("EdnaChatActivity", chat.javaClass.simpleName)
            assertTrue("the SDK's chat screen is put in", StartJobs.await {
                (chat as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(id(chat, "frChatContainer")) } != null)
        } finally {
            post("_test/flags", "isEdnaChatEnabled=false")
        }
    }

    /** G4: the room's settings mute it and block it at the backend; a complaint needs a reason, then is sent; unblock. */
    @Test
    fun g4MuteBlockAndReport() {
        val room = room()
        var settings = opens { with(StartJobs) { room.tap("Settings") } }
        // The settings load the room again (room, notifications, the doctor's info, notifications), and cache it at the
        // end: a block answered before that cached the room's old "not blocked" over it (the switch went off again). Nothing
        // on screen shows the load's end: its requests all answered are awaited, as for the mute's answer.
        StartJobs.quiet()
        settings.findViewById<View>(id(settings, "fcs_notifications_switch")).let { StartJobs.touch(it) }
        StartJobs.quiet()
        with(StartJobs) { settings.tap("Block this chat") }
        // the switch is disabled while its request runs: enabled again with the backend's answer
        StartJobs.await { settings.findViewById<android.widget.CompoundButton>(id(settings, "fcs_switch_block")).takeIf { it.isEnabled } }
        assertTrue(settings.findViewById<android.widget.CompoundButton>(id(settings, "fcs_switch_block")).isChecked)
        val complain = opens { with(StartJobs) { settings.tap("Complain") } }
        // the bar's Send tapped until the refusal shows (an empty reason is refused on the screen, nothing is sent)
        StartJobs.again("the empty reason's refusal did not show", { with(StartJobs) { complain.tap("Send") } }) { complain.takeIf { "Complain reason empty" in StartJobs.screenTexts(it) } }
        assertTrue("Complain reason empty" in StartJobs.screenTexts(complain) && !complain.isFinishing)
        complain.findViewById<EditText>(id(complain, "fcsc_et_reason")).setText("Rude answers twice")
        with(StartJobs) { complain.tap("Send") }
        StartJobs.await { complain.isFinishing.takeIf { it } }
        assertTrue("G4 report: " + StartJobs.message(complain), complain.isFinishing)
        // the screen made again (turned) while the unblock's request waits to go out: the new screen waits for its answer too
        val held = java.util.concurrent.CountDownLatch(1)
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler { io.reactivex.schedulers.Schedulers.from { r -> Thread { held.await(); r.run() }.apply { isDaemon = true }.start() } }
        with(StartJobs) { settings.tap("Block this chat") }
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(null)
        settings = StartJobs.recreate(settings)
        assertFalse("the new screen waits for the unblock's answer", settings.findViewById<View>(id(settings, "fcs_switch_block")).isEnabled)
        StartJobs.quiet()
        held.countDown()
        // the unblock's answer awaited too: the test's end signs out, and an unblock sent after it (401) leaves the room blocked for the next test
        StartJobs.await { settings.findViewById<android.widget.CompoundButton>(id(settings, "fcs_switch_block")).takeIf { it.isEnabled } }
        assertFalse("unblocked", settings.findViewById<android.widget.CompoundButton>(id(settings, "fcs_switch_block")).isChecked)
        val fragment = (settings as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<me.ondoc.patient.ui.screens.chats.text.settings.ChatRoomSettingsFragment>().single()
        // a block the backend refuses ends its progress with the error shown (it was dropped: the switch looked switched)
        fragment.showBlockProgress(false, java.io.IOException("block refused"))
        assertTrue("the block's error shows", StartJobs.await { StartJobs.message(settings)?.takeIf { "block refused" in it } } != null)
        // an error the presenter reports shows as a message (the view's showError called itself until the stack overflowed)
        fragment.showError(java.io.IOException("offline"))
        assertTrue("the error shows", StartJobs.await { StartJobs.message(settings)?.takeIf { "offline" in it } } != null)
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
        // The chats come with a late answer: before them the empty list shows its own "Add" (add a clinic: it opened the
        // clinics' screen, which the next step took for the search). A person waits for the chats, then taps the bar's Add.
        assertTrue(StartJobs.shows(home, "Petrova Anna  Ivanovna"))
        // Add tapped again when its choices did not show in 5 s (a tap while the bar's menu is built again, on the
        // clinics' late count, goes nowhere), as a person taps again.
        StartJobs.await { StartJobs.touch(home.findViewById<View>(id(home, "action_add")) ?: throw StartJobs.Unreachable("the bar has no Add yet"))
            StartJobs.await(5000) { home.takeIf { "Chat with clinic" in StartJobs.screenTexts(it) } } }
        val search = opens { with(StartJobs) { home.tap("Chat with clinic") } }
        // The clinic's row of the search's list (its chat clinics come late on a slow run; the same name may show
        // elsewhere on the screen before them): awaited, then tapped.
        fun rows(view: View, inList: Boolean = false): List<View> = when (view) {
            is android.widget.TextView -> listOf(view).filter { inList && it.text?.toString() == "North Clinic" && StartJobs.drawn(it) }
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it), inList || view is androidx.recyclerview.widget.RecyclerView || view is android.widget.AbsListView) }
            else -> emptyList()
        }
        val row = StartJobs.await { rows(search.window.decorView).firstOrNull() }
        assertTrue(StartJobs.screenTexts(search).toString(), row != null)
        StartJobs.touch(row!!)
        StartJobs.await { shadowOf(search).resultIntent }
        shadowOf(home).receiveResult(search.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        val room = StartJobs.opened()
        (StartJobs.await { room.findViewById<View>(id(room, "fcm_btn_send")) } ?: error("no send on ${room.javaClass.simpleName} (search: ${search.javaClass.simpleName}): ${StartJobs.screenTexts(room)}"))
            .let { StartJobs.touch(it) }
        assertTrue(StartJobs.shows(room, "Error message is empty"))
        // the refusal's bar lies over the send button until it goes, as a person sees
        StartJobs.await { (room.findViewById<View>(id(room, "snackbar_text")) == null).takeIf { it } }
        room.findViewById<EditText>(id(room, "fcm_et_message")).setText("Is the lab open on Saturday?")
        room.findViewById<View>(id(room, "fcm_btn_send")).let { StartJobs.touch(it) }
        assertTrue(StartJobs.await { StartJobs.screenTexts(room).takeIf { "North Clinic" in it && "Is the lab open on Saturday?" in it } } != null)
        // North Clinic Dental, not one of mine, takes chats from all patients: its profile's write icon opens a room that
        // the first text makes (the backend no longer refuses it).
        room.finish()
        StartJobs.tab(home, "nav_item_clinics", "Add")
        val clinic = opens { with(StartJobs) { home.tap("North Clinic") } }
        StartJobs.again("the branch did not open", { with(StartJobs) { clinic.tap("North Clinic Dental") } }) { clinic.takeIf { "MAKE AN APPOINTMENT" in StartJobs.screenTexts(it) } }
        val dental = opens { StartJobs.tapAt(clinic, 456f, 638f) }
        StartJobs.await { dental.findViewById<EditText>(id(dental, "fcm_et_message")) }!!.setText("Do you fit braces for adults?")
        dental.findViewById<View>(id(dental, "fcm_btn_send")).let { StartJobs.touch(it) }
        StartJobs.pass(2000)
        val said = StartJobs.message(dental)
        assertTrue("the room is made: $said", "Do you fit braces for adults?" in StartJobs.screenTexts(dental) && said?.contains("Chats are open") != true)
    }
}
