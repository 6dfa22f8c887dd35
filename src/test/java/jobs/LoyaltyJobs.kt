package jobs

import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartJobs
import start.StartJobs.tap

/** Jobs O: loyalty, bonuses and partner programmes, from the home's menu as the app starts. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoyaltyJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    @After fun nothingLeft() = StartJobs.reset()

    /** O3: the clinics' bonus card shows its number and the points its paid invoices earned. */
    @Test
    fun o3BonusCard() {
        val home = StartJobs.signIn()
        StartJobs.menu(home)
        home.tap("Loyalty")
        val shown = StartJobs.await { StartJobs.screenTexts(home).takeIf { s -> "2000123456789" in s && s.any { it.startsWith("150 ") } } }
            ?: StartJobs.screenTexts(home)
        assertTrue(shown.toString(), "2000123456789" in shown && shown.any { it.startsWith("150 ") })
    }

    /** O5: a partner programme refuses a code of the wrong form (the backend's "Wrong code" shows), connects with the member's code and moves to "My programs". */
    @Test
    fun o5PartnerProgrammes() {
        val home = StartJobs.signIn()
        StartJobs.menu(home)
        home.tap("Partners programs")
        StartJobs.pass(3000)
        home.tap("Fitness Club Pulse")
        val details = StartJobs.opened()
        val activate = StartJobs.await { details.findViewById<View>(details.resources.getIdentifier("fppd_btn_activate", "id", details.packageName)) }!!
        for (code in listOf("12ab", "123456")) {
            activate.let { StartJobs.touch(it) }
            StartJobs.pass(500)
            val dialog = StartJobs.dialog().window!!.decorView
            dialog.findViewById<EditText>(details.resources.getIdentifier("depc_et_activation_code", "id", details.packageName)).setText(code)
            dialog.findViewById<View>(details.resources.getIdentifier("depc_btn_add", "id", details.packageName)).let { StartJobs.touch(it) }
            val expected = if (code == "12ab") View.VISIBLE else View.GONE
            StartJobs.pass(2000)
            assertEquals(code, expected, StartJobs.await { activate.visibility.takeIf { it == expected } } ?: activate.visibility)
            // The refused code's message is the backend's.
            if (code == "12ab") assertTrue(StartJobs.screenTexts(details).toString(), StartJobs.shows(details, "Wrong code"))
        }
        details.finish()
        StartJobs.pass(1000)
        home.tap("My programs")
        assertTrue(StartJobs.await { StartJobs.screenTexts(home).takeIf { it.containsAll(listOf("Fitness Club Pulse", "Pharmacy Zdorovye")) } } != null)
    }

    /** O6: the clinics tab's Add sheet leads to inviting friends: the screen shows the account's promo code from the backend. */
    @Test
    fun o6InviteFriendsWithMyPromoCode() {
        val home = StartJobs.signIn()
        StartJobs.tab(home, "nav_item_clinics", "Add")
        home.tap("Add")
        StartJobs.pass(1000)
        home.tap("Add clinic")
        StartJobs.pass(1000)
        StartJobs.dialog().findViewById<View>(home.resources.getIdentifier("facbp_clinic_not_connected_btn", "id", home.packageName))!!
            .let { StartJobs.touch(it) }
        val bonus = StartJobs.opened()
        assertEquals("BonusActivity", bonus.javaClass.simpleName)
        assertTrue(StartJobs.screenTexts(bonus).toString(), StartJobs.shows(bonus, "NORTH-1"))
    }
}
