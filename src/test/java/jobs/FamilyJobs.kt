package jobs

import android.app.Activity
import android.view.View
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import me.ondoc.patient.ui.screens.family.SettingsFamilyActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartJobs
import start.StartJobs.tap

/** Area P, family and shared profiles: each job from the sign-in on through the app's own screens, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FamilyJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    /** Signed out, and no Koin left for the next test. */
    @After fun nothingLeft() = StartJobs.reset()

    private fun <T : View> Activity.view(name: String): T = StartJobs.await { findViewById<T>(resources.getIdentifier(name, "id", packageName)) } ?: error("$name not in $this")

    /** Signed in as [phone], the family list, opened by the home's menu item "Family access". */
    private fun familyList(phone: String = "79001234567"): Activity {
        val home = StartJobs.signIn(phone)
        StartJobs.menu(home)
        return StartJobs.opens { home.tap("Family access") }.also { assertTrue(it is SettingsFamilyActivity); StartJobs.pass(2000) }
    }

    /** The screen searched by a finger (StartJobs.search, as a tap searches: its lists dragged) until a view showing [text] is drawn. */
    private fun Activity.scrollTo(text: String) {
        // the list may come with a late answer: searched, as a user waits for it
        StartJobs.await { text.takeIf { ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .any { (it as? android.widget.TextView)?.text?.toString() == text && StartJobs.drawn(it) } } ?: null.also { StartJobs.search(this) } } ?:
        error("\"$text\" not in ${StartJobs.screenTexts(this)}")
    }

    /** What a row's action showing [text] opens, tapped (the tap scrolls to it, as a user waits for the list) and set up. */
    private fun Activity.open(text: String): Activity {
        tap(text)
        StartJobs.pass(1500)
        return StartJobs.opened().also { StartJobs.pass(1500) }
    }

    /** P1: a child's profile is added (a missing surname is refused first) and the family list shows it from the backend. */
    @Test
    fun p1AddAFamilyMember() {
        val family = familyList()
        family.view<View>("ffs_ib_add_account").let { StartJobs.touch(it) }
        StartJobs.pass(1000)
        val add = StartJobs.opened()
        StartJobs.pass(1000)
        add.view<EditText>("fcn_et_first_name").setText("Petr")
        add.view<EditText>("fcn_et_birth_date").setText("05.03.2015")
        // the editor checks once it is ready (a loaded run may tap before): Apply is tapped until the refusal shows
        StartJobs.await { add.view<View>("action_apply").let { StartJobs.touch(it) }; StartJobs.pass(500); StartJobs.screenTexts(add).takeIf { "Error family surname is empty" in it } }
        assertTrue(StartJobs.screenTexts(add).contains("Error family surname is empty"))
        add.view<EditText>("fcn_et_last_name").setText("Ivanov")
        add.view<View>("action_apply").let { StartJobs.touch(it) }
        StartJobs.pass(2500)
        family.scrollTo("Ivanov Petr")
    }

    /** P3: Olga's profile shared with Ivan waits with an Accept; accepted (after the agreement), the backend holds it confirmed. */
    @Test
    fun p3AcceptASharedProfile() {
        val family = familyList()
        val accept = family.open("Accept")
        assertTrue(StartJobs.shows(accept, "Ivanova Olga"))
        assertTrue(!accept.view<View>("ffa_btn_accept").isEnabled)
        accept.view<View>("ffa_sc_agreement").let { StartJobs.touch(it) }
        accept.tap("Accept")
        StartJobs.await { accept.isFinishing.takeIf { it } }
        assertTrue(accept.isFinishing)
        family.scrollTo("Decline")
    }

    /** P4: who sees Maria (Olga) is listed; an empty login is refused, a share to Pavel opens its access levels, and Olga's access is revoked. */
    @Test
    fun p4WhoSeesMyFamilyProfile() {
        val family = familyList()
        val access = family.open("For one")
        StartJobs.await { StartJobs.screenTexts(access).takeIf { it.any { t -> t.contains("Olga") } } }
        assertTrue(StartJobs.screenTexts(access).toString(), StartJobs.screenTexts(access).any { it.contains("Olga") })
        // tapped until the refusal shows (a loaded run may tap before the screen is ready)
        StartJobs.await { access.view<View>("ffa_iv_send").let { StartJobs.touch(it) }; StartJobs.pass(500); StartJobs.screenTexts(access).takeIf { "Error share login is empty" in it } }
        assertTrue(StartJobs.screenTexts(access).contains("Error share login is empty"))
        access.view<EditText>("ffa_et_login").setText("79001110001")
        access.view<View>("ffa_iv_send").let { StartJobs.touch(it) }
        StartJobs.pass(2000)
        val levels = StartJobs.opened()
        assertTrue(StartJobs.shows(levels, "Can view the medical data"))
        // the level a person reads is part of the row: its tap offers the levels
        with(StartJobs) { levels.tap("Can view the medical data") }
        assertTrue(StartJobs.shows(levels, "Access denied"))
        with(StartJobs) { levels.tap("Cancel") }
        StartJobs.pass(500)
        access.tap("Delete")
        StartJobs.await { StartJobs.screenTexts(access).takeIf { t -> t.none { it.contains("Olga") } && "pavel@patient.example" in t } }
        assertTrue(StartJobs.screenTexts(access).toString(), StartJobs.screenTexts(access).none { it.contains("Olga") })
        assertTrue(StartJobs.screenTexts(access).contains("pavel@patient.example"))
    }

    /** P2: Maria (the child) gets a login of her own from her row; an empty login is refused first. The request waits for her account to take the profile: her row offers its cancel, which offers Create again. */
    @Test
    fun p2SeparateLoginForTheChild() {
        val family = familyList()
        val create = family.open("Create account")
        // tapped until the refusal shows (a loaded run may tap before the screen is ready)
        StartJobs.await { create.tap("Create"); StartJobs.pass(500); StartJobs.screenTexts(create).takeIf { "Error share login is empty" in it } }
        assertTrue(StartJobs.screenTexts(create).contains("Error share login is empty"))
        create.view<EditText>("fcfa_et_login").setText("79001110099")
        create.tap("Create")
        StartJobs.pass(2500)
        family.scrollTo("+7 900 111-00-99")
        family.scrollTo("Cancel account request")
        family.tap("Cancel account request")
        assertTrue("cancelled", StartJobs.await { StartJobs.screenTexts(family).takeIf { "Cancel account request" !in it } } != null)
    }

    /** P5: Olga chooses Maria, shared to her at the view level: the home's screens need edit, so the access stub says why. */
    @Test
    fun p5ViewLevelProfileShowsTheStub() {
        val home = StartJobs.signIn("79007654321")
        StartJobs.await { io.realm.Realm.getDefaultInstance().use { me.ondoc.data.models.FamilyUserModel.getConfirmed(it).size > 1 }.takeIf { it } }
        val bar = StartJobs.await { home.view<View>("nav_item_navigation").takeIf { it.isLongClickable } }!!
        // held again until the switcher lists Maria (a loaded run may hold before the home knows the family)
        StartJobs.await { StartJobs.touch(bar, hold = 1000); StartJobs.pass(1000); "Maria Ivanova".takeIf { it in StartJobs.screenTexts(home) } }
        with(StartJobs) { home.tap("Maria Ivanova") }
        val marias = StartJobs.await { generateSequence { StartJobs.next() }.firstOrNull { it is me.ondoc.patient.ui.screens.home.PatientHomeActivity } }!!
        assertTrue(StartJobs.screenTexts(marias).toString(), StartJobs.shows(marias, "Access denied"))
    }

    /** P5: a family member's notification opens the home as that member (the events are Maria's), and Ivan's as him again. */
    @Test
    fun p5SwitchToAFamilyMember() {
        StartJobs.signIn()
        val service = Robolectric.buildService(me.ondoc.patient.services.PatientFirebaseMessagingService::class.java).create().get()
        fun openPushOf(user: String): Activity {
            service.onMessageReceived(com.google.firebase.messaging.RemoteMessage.Builder("p5@fcm.googleapis.com").setMessageId("p5-$user")
                .setData(mapOf("category" to "SOME_EVENT", "event_id" to "91", "user_id" to user, "text" to "A visit")).build())
            StartJobs.pass(500)
            org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java))
                .allNotifications.last().contentIntent.send()
            return StartJobs.opened()
        }
        val maria = openPushOf("101")
        assertTrue(StartJobs.shows(maria, "Pediatrician visit"))
        assertTrue("Video follow-up" !in StartJobs.screenTexts(maria))
        assertTrue(StartJobs.shows(openPushOf("100"), "Video follow-up"))
    }

    /** P5: the notification settings' header (once the family is known) chooses among the account's profiles: Maria chosen, the app's profile is hers. */
    @Test
    fun p5ChooseMariaInNotificationSettings() {
        val home = StartJobs.signIn()
        StartJobs.await { io.realm.Realm.getDefaultInstance().use { me.ondoc.data.models.FamilyUserModel.getConfirmed(it).size > 1 }.takeIf { it } }
        // the menu's Settings, then its Notifications row
        StartJobs.menu(home)
        home.tap("Nav item settings")
        val settings = StartJobs.opens { StartJobs.touch(home.findViewById(home.resources.getIdentifier("fs_btn_notifications", "id", home.packageName))
            ?: throw StartJobs.Unreachable("no settings yet")) }
        assertTrue(settings is me.ondoc.patient.ui.screens.settings.notifications.PatientNotificationsSettingsActivity)
        assertTrue(StartJobs.shows(settings, "Ivan Ivanov"))
        settings.tap("Ivan Ivanov")
        assertTrue("the switcher lists Maria", StartJobs.shows(settings, "Maria Ivanova"))
        settings.tap("Maria Ivanova")
        assertTrue(StartJobs.await { StartJobs.screenTexts(settings).takeIf { "Maria Ivanova" in it && "Ivan Ivanov" !in it } } != null)
        assertTrue(org.koin.core.context.GlobalContext.get().get<app.user.UserIdSource>().userId == 101L)
        // back on the home, the long press on its bar offers the switcher too: Ivan chosen, the home starts again as his
        StartJobs.back(settings)
        StartJobs.pass(1000)
        StartJobs.touch(home.view("nav_item_navigation"), hold = 1000)
        assertTrue("the home's switcher lists Ivan", StartJobs.shows(home, "Ivan Ivanov"))
        with(StartJobs) { home.tap("Ivan Ivanov") }
        assertTrue(StartJobs.await { org.koin.core.context.GlobalContext.get().get<app.user.UserIdSource>().userId.takeIf { it == 100L } } != null)
        val again = StartJobs.await { generateSequence { StartJobs.next() }.firstOrNull { it is me.ondoc.patient.ui.screens.home.PatientHomeActivity } }
        assertTrue(again != null)
        // Ivan's upcoming video consultation is on his home, not on Maria's
        assertTrue(StartJobs.shows(again!!, "Video consultation start soon"))
        // Maria chosen there: the home starts again with her feed (her visit's reminder), not Ivan's ("Flu shots")
        val bar = StartJobs.await { again!!.view<View>("nav_item_navigation").takeIf { it.isLongClickable } }!!
        StartJobs.touch(bar, hold = 1000)
        with(StartJobs) { again!!.tap("Maria Ivanova") }
        val marias = StartJobs.await { generateSequence { StartJobs.next() }.firstOrNull { it is me.ondoc.patient.ui.screens.home.PatientHomeActivity } }!!
        assertTrue("the home shows Maria's feed: ${StartJobs.screenTexts(marias)}", StartJobs.await { StartJobs.screenTexts(marias).takeIf {
            "Search doctors personalized Maria" in it && "Remind about consultation in clinic" in it && "Flu shots" !in it } } != null)
        StartJobs.pass(1500)
        assertTrue(StartJobs.screenTexts(marias).toString(), "Video consultation start soon" !in StartJobs.screenTexts(marias))
    }
}
