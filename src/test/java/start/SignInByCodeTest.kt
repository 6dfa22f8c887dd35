package start

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import me.ondoc.patient.ui.screens.auth.PatientAuthActivity
import me.ondoc.patient.ui.screens.auth.PatientAgreementConfirmCodeActivity
import me.ondoc.patient.ui.screens.auth.PatientConfirmRestorePasswordActivity
import me.ondoc.patient.ui.screens.home.HomeContentActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** A2: a phone number and the code the backend issued for it sign the user in and, the terms accepted, open the home; a wrong code shows the backend's message. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SignInByCodeTest {
    companion object {
        /** The backend comes up before the Application, whose host setting names it. */
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    private fun Activity.field(name: String) = findViewById<EditText>(resources.getIdentifier(name, "id", packageName))!!

    @Test
    fun phoneAndIssuedCodeSignIn() {
        StartJobs.launch()
        StartJobs.pass(4000)
        val intro = StartJobs.opened()
        StartJobs.pastIntro(intro)
        StartJobs.pass(500)
        val auth = StartJobs.opened()
        assertTrue(auth is PatientAuthActivity)
        StartJobs.pass(500)
        auth.field("auth_phone_prefix_input").setText("7")
        auth.field("auth_phone_input").setText("9001234567")
        auth.click("Farther")
        StartJobs.pass(1500)
        val confirm = StartJobs.opened()
        assertTrue(confirm is PatientConfirmRestorePasswordActivity)
        StartJobs.pass(500)
        StartJobs.message(confirm)

        val input = confirm.findViewById<EditText>(android.R.id.input)!!
        input.setText("0000")
        confirm.findViewById<TextView>(android.R.id.button1)!!.let { StartJobs.touch(it) }
        StartJobs.pass(1500)
        // the refusal comes with the backend's answer (late on a loaded run)
        val error = StartJobs.await { StartJobs.message(confirm) }
        assertFalse("a wrong code must not sign in", confirm.isFinishing)
        println("wrong code: $error")
        assertTrue("a wrong code gives the app's own error: $error", error == "Wrong code")

        input.setText(StartJobs.lastCode("79001234567"))
        confirm.findViewById<TextView>(android.R.id.button1)!!.let { StartJobs.touch(it) }
        StartJobs.pass(2000)
        val terms = StartJobs.await { StartJobs.next() }
        assertTrue("the right code leads to the terms not yet accepted: $terms", terms is PatientAgreementConfirmCodeActivity)
        StartJobs.pass(500)
        // the agreement's text, once its answer comes (accepted before it, the app has no terms to accept: it sends nothing)
        fun web(view: android.view.View): android.webkit.WebView? = view as? android.webkit.WebView
            ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        assertTrue("the agreement's text shows", StartJobs.await { web(terms!!.window.decorView)
            ?.takeIf { org.robolectric.Shadows.shadowOf(it).lastLoadDataWithBaseURL != null } } != null)
        // its question tapped for until it shows (it asks before anything is sent; a tap as the button is bound again goes nowhere)
        StartJobs.await { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog -> ArrayList<android.view.View>().also {
            dialog.window!!.decorView.findViewsWithText(it, "Accept", android.view.View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }
            ?: null.also { runCatching { terms!!.click("Loyalty agreement accept") }; StartJobs.pass(500) } }!!.let { StartJobs.touch(it) }
        StartJobs.pass(3000)
        val home = StartJobs.await { generateSequence { StartJobs.next() }.firstOrNull { it is HomeContentActivity } }
        assertTrue("accepted terms lead to the home", home != null)
    }

    private fun Activity.click(text: String) =
        ArrayList<android.view.View>().also { window.decorView.findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.first().let { StartJobs.touch(it) }
}
