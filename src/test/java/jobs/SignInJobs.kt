package jobs

import android.app.Activity
import android.os.Parcelable
import app.navigation.destinations.Destinations
import android.view.View
import android.widget.EditText
import android.widget.TextView
import me.ondoc.patient.features.app.update.ui.AppUpdateActivity
import me.ondoc.patient.ui.screens.auth.PatientAgreementConfirmCodeActivity
import me.ondoc.patient.ui.screens.auth.PatientAuthActivity
import me.ondoc.patient.ui.screens.auth.PatientConfirmRestorePasswordActivity
import me.ondoc.patient.ui.screens.auth.PatientStrongPasswordActivity
import me.ondoc.patient.ui.screens.auth.PatientLoginActivity
import me.ondoc.patient.ui.screens.auth.PatientTwoFactorAuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.bootstrap.DependencyAccess
import app.language.AppLanguage
import app.language.LanguageStore
import app.storage2.KeyValueStorage
import org.junit.After
import org.koin.core.context.GlobalContext
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import start.StartJobs
import start.StartJobs.click
import start.StartJobs.tap

/** Area A, sign-in and access to the app: each job through the app as it starts, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SignInJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    /** Signed out, and no Koin left for the next test: each test starts as a first launch. */
    @After fun nothingLeft() = StartJobs.reset()

    private fun Activity.field(name: String) = findViewById<EditText>(resources.getIdentifier(name, "id", packageName)) ?: error("$name not in $this")

    private fun Activity.texts(): String = allTexts(window.decorView)

    private fun allTexts(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is android.view.ViewGroup -> (0 until view.childCount).joinToString(" ") { allTexts(view.getChildAt(it)) }
        else -> ""
    }

    /** From the start past the intro: the sign-in form. */
    private fun toAuth(): Activity {
        StartJobs.launch()
        StartJobs.pass(4000)
        val intro = StartJobs.opened()
        StartJobs.pastIntro(intro)
        return StartJobs.opened()
    }

    /** From the start to the sign-in form, [phone] typed and sent: the screen the app opens next. */
    private fun submitPhone(phone: String, auth: Activity = toAuth()): Activity {
        StartJobs.pass(500)
        auth.field("auth_phone_prefix_input").setText(phone.take(1))
        auth.field("auth_phone_input").setText(phone.drop(1))
        auth.click("Farther")
        return StartJobs.opened()
    }

    /** The terms screen that a sign-in opened: accepted. */
    /** The new-password screen's two fields typed and saved. */
    private fun Activity.newPassword(password: String, confirmation: String) {
        field("lfdp_et_new_password").setText(password)
        field("lfdp_et_new_password_confirm").setText(confirmation)
        click("Save")
        StartJobs.pass(500)
    }

    private fun acceptTerms() {
        StartJobs.pass(2000)
        val terms = StartJobs.await { generateSequence { StartJobs.next() }.firstOrNull { it is PatientAgreementConfirmCodeActivity } }!!
        StartJobs.pass(500)
        // accepted once the terms show (their answer may come late: accepted before, nothing is sent)
        StartJobs.await { terms.findViewById<android.webkit.WebView>(terms.resources.getIdentifier("fac_wv_agreement", "id", terms.packageName))?.let { org.robolectric.Shadows.shadowOf(it).lastLoadDataWithBaseURL } }
        terms.click("Loyalty agreement accept")
        StartJobs.pass(500)
        // the dialog's Accept, as StartJobs.signIn takes it
        StartJobs.dialog()
        terms.tap("Accept")
        StartJobs.pass(3000)
    }

    private fun post(path: String, form: String) = (java.net.URL(StartJobs.host() + path).openConnection() as java.net.HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(form.toByteArray()) }
        responseCode.also { disconnect() }
    }

    @Test
    fun a3PasswordThenTwoFactorCode() {
        val login = submitPhone("79001110002")
        assertTrue(login is PatientLoginActivity)
        StartJobs.pass(500)
        // a wrong password (400) is told over the password screen, which stays for another try
        login.field("fl_et_password").setText("nina1234")
        login.click("Farther")
        assertTrue(StartJobs.shows(login, "Wrong login or password"))
        with(StartJobs) { login.tap("OK") }
        StartJobs.pass(500)
        login.field("fl_et_password").setText("secret88")
        login.click("Farther")
        StartJobs.pass(2500)
        val twoFactor = StartJobs.opened()
        assertTrue(twoFactor is PatientTwoFactorAuthActivity)
        StartJobs.pass(500)
        twoFactor.findViewById<EditText>(android.R.id.input)!!.setText("12")
        twoFactor.findViewById<View>(android.R.id.button1)!!.let { StartJobs.touch(it) }
        StartJobs.pass(1500)
        assertTrue(StartJobs.await { twoFactor.texts().takeIf { it.contains("Wrong code") } } != null)
        twoFactor.findViewById<EditText>(android.R.id.input)!!.setText(StartJobs.lastCode("79001110002"))
        twoFactor.findViewById<View>(android.R.id.button1)!!.let { StartJobs.touch(it) }
        StartJobs.pass(2500)
        assertTrue(StartJobs.await { generateSequence { StartJobs.next() }.firstOrNull { it is PatientAgreementConfirmCodeActivity } } != null)
    }

    @Test
    fun a12UpdateNoticeThenIncompatible() {
        assertEquals(200, post("_test/app-versions", "recommended=2.41"))
        try {
            val auth = toAuth()
            StartJobs.pass(1500)
            val soft = StartJobs.opened()
            assertTrue(soft is AppUpdateActivity)
            assertEquals(Destinations.Updates.SoftAppUpdate, soft.intent.getParcelableExtra<Parcelable>(AppUpdateActivity.DESTINATION_KEY_EXTRA))
            assertEquals(200, post("_test/app-versions", "minimum=2.41"))
            StartJobs.back(soft)
            val confirm = submitPhone("79001234567", auth)
            StartJobs.pass(500)
            confirm.findViewById<EditText>(android.R.id.input)!!.setText(StartJobs.lastCode("79001234567"))
            confirm.findViewById<View>(android.R.id.button1)!!.let { StartJobs.touch(it) }
            acceptTerms()
            val force = StartJobs.await { generateSequence { StartJobs.next() }.firstOrNull { it is AppUpdateActivity } }!!
            assertTrue(force is AppUpdateActivity)
            assertEquals(Destinations.Update.ForceUpdateDestination, force.intent.getParcelableExtra<Parcelable>(AppUpdateActivity.DESTINATION_KEY_EXTRA))
            StartJobs.back(force)
        } finally {
            post("_test/app-versions", "minimum=0&recommended=0")
        }
    }

    @Test
    fun a6RestorePasswordByCodeThenNewOne() {
        val login = submitPhone("79001110001")
        StartJobs.pass(500)
        login.click("Forgot password")
        StartJobs.pass(1500)
        val confirm = StartJobs.opened()
        assertTrue(confirm is PatientConfirmRestorePasswordActivity)
        StartJobs.pass(500)
        confirm.findViewById<EditText>(android.R.id.input)!!.setText(StartJobs.lastCode("79001110001"))
        confirm.findViewById<View>(android.R.id.button1)!!.let { StartJobs.touch(it) }
        acceptTerms()
        val password = StartJobs.await { generateSequence { StartJobs.next() }.firstOrNull { it is PatientStrongPasswordActivity } }!!
        StartJobs.pass(500)
        password.newPassword("short", "short")
        assertTrue(StartJobs.await { password.texts().takeIf { it.contains("at least 8 characters") } } != null)
        password.newPassword("newsecret9", "newsecret9")
        StartJobs.pass(1500)
        // the new password is kept once the backend has taken the app's request (late on a loaded run)
        assertEquals(200, StartJobs.await { post("api/v2/auth/login", "login=79001110001&password=newsecret9").takeIf { it == 200 } })
    }

    @Test
    fun a10PickedPrefixBackToTheForm() {
        val auth = toAuth()
        StartJobs.pass(1000)
        assertEquals("7", auth.field("auth_phone_prefix_input").text.toString())
        auth.field("auth_phone_prefix_input").let { StartJobs.touch(it) }
        StartJobs.pass(1500)
        val countries = StartJobs.opened()
        StartJobs.pass(1000)
        // the keyboard that the search field's touch brought up stays while a search is typed
        countries.field("search_view").let { StartJobs.touch(it); StartJobs.type(it, "Bela") }
        StartJobs.pass(500)
        assertTrue(shadowOf(countries.getSystemService(android.view.inputmethod.InputMethodManager::class.java)).isSoftInputVisible)
        val belarus = StartJobs.await { ArrayList<View>().also { countries.window.decorView.findViewsWithText(it, "Belarus", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }!!
        (belarus.parent as View).let { StartJobs.touch(it) }
        StartJobs.pass(500)
        assertTrue(StartJobs.await { countries.isFinishing.takeIf { it } } == true)
        shadowOf(auth).receiveResult(countries.intent, shadowOf(countries).resultCode, shadowOf(countries).resultIntent)
        StartJobs.pass(500)
        assertEquals("+375", auth.field("auth_phone_prefix_input").text.toString())
        // Farther keeps the picked prefix, and the number goes out with it
        auth.field("auth_phone_input").setText("291234567")
        auth.click("Farther")
        StartJobs.pass(2000)
        assertEquals("+375", auth.field("auth_phone_prefix_input").text.toString())
        assertTrue(StartJobs.await { runCatching { StartJobs.lastCode("375291234567") }.getOrNull() } != null)
    }

    @Test
    fun a9ChooseTheLanguage() {
        val auth = toAuth()
        StartJobs.pass(1000)
        val switch = auth.findViewById<TextView>(auth.resources.getIdentifier("btn_language_switch", "id", auth.packageName))!!
        assertEquals("English", switch.text.toString())
        switch.let { StartJobs.touch(it) }
        StartJobs.pass(1000)
        ArrayList<View>().also {
            StartJobs.dialog().window!!.decorView.findViewsWithText(it, "Русский", View.FIND_VIEWS_WITH_TEXT)
        }.first().let { it.parent as View }.let { StartJobs.touch(it) }
        StartJobs.pass(1500)
        assertEquals(AppLanguage.RUSSIAN, GlobalContext.get().get<LanguageStore>().language)
        assertTrue(StartJobs.await { generateSequence { StartJobs.next() }.firstOrNull { it is PatientAuthActivity } } != null)
    }

    @Test
    fun a5CreateAStrongPasswordAtFirstSignIn() {
        val confirm = submitPhone("79001110003")
        StartJobs.pass(500)
        confirm.findViewById<EditText>(android.R.id.input)!!.setText(StartJobs.lastCode("79001110003"))
        confirm.findViewById<View>(android.R.id.button1)!!.let { StartJobs.touch(it) }
        acceptTerms()
        val password = StartJobs.await { generateSequence { StartJobs.next() }.firstOrNull { it is PatientStrongPasswordActivity } }!!
        StartJobs.pass(500)
        password.newPassword("newsecret9", "newsecret8")
        assertTrue(StartJobs.await { password.texts().takeIf { it.contains("passwords dont match") } } != null)
        password.newPassword("newsecret9", "newsecret9")
        StartJobs.pass(1500)
        assertEquals(200, StartJobs.await { post("api/v2/auth/login", "login=79001110003&password=newsecret9").takeIf { it == 200 } })
    }

    /**
     * A11: a PIN created from Settings on the PIN keyboard (its keys are labels over the clickable key art), typed twice.
     * Q8: with the configuration's isPinCodeRequired on, Settings offers no removal of the PIN; a session without a PIN
     * (as after a sign-in) meets the high-security screen the next time the app opens (the splash's HIGH_SECURITY),
     * makes a PIN there and goes on to the home.
     */
    @Test
    fun a11PinCreatedOnItsKeyboard() {
        assertEquals(200, post("_test/flags", "isPinCodeRequired=true"))
        try { pinCreatedThenRequired() } finally { post("_test/flags", "isPinCodeRequired=false") }
    }

    private fun pinCreatedThenRequired() {
        val home = StartJobs.signIn("79007654321") // Ivan's terms stay for a12 to accept
        // the menu's Settings, Security, then its PIN code row
        StartJobs.menu(home)
        home.tap("Nav item settings")
        fun row(screen: Activity, name: String) = screen.findViewById<View>(screen.resources.getIdentifier(name, "id", screen.packageName))
            ?: throw StartJobs.Unreachable("no $name yet")
        val security = StartJobs.opens { StartJobs.touch(row(home, "fs_btn_security")) }
        val settings = StartJobs.opens { StartJobs.touch(row(security, "fsec_container_pin_code")) }
        assertTrue(settings is me.ondoc.patient.ui.screens.settings.security.pincode.PinCodeSettingsActivity)
        StartJobs.pass(1000)
        settings.findViewById<View>(settings.resources.getIdentifier("fsec_btn_enable", "id", settings.packageName)).let { StartJobs.touch(it) }
        StartJobs.pass(1000)
        val pin = StartJobs.opened()
        StartJobs.pass(1000)
        // the biometry key (shown where the device has biometrics) takes a finger's touch on its icon
        var typed: Any? = null
        pin.findViewById<me.ondoc.patient.ui.screens.pincode.PinButtonView>(pin.resources.getIdentifier("lpckp_btn_biometry", "id", pin.packageName)).run {
            visibility = View.VISIBLE
            setPinButtonClickListener(object : app.pincode.logout.PinCodeTypeHandler { override fun onPinCodeType(type: me.ondoc.patient.ui.screens.pincode.PinButtonType) { typed = type } })
            StartJobs.touch(this)
        }
        assertEquals(me.ondoc.patient.ui.screens.pincode.PinButtonType.FINGERPRINT, typed)
        "12344321".forEach { pin.tap(it.toString()); StartJobs.pass(300) }
        assertEquals("a repeat that differs is refused", "Wrong PIN code", StartJobs.await { StartJobs.message(pin) })
        StartJobs.pass(1500)
        "1234".forEach { pin.tap(it.toString()); StartJobs.pass(300) }
        StartJobs.await { pin.isFinishing.takeIf { it } }
        val pins = GlobalContext.get().get<app.security.PinCodeStorage>()
        assertTrue("the typed PIN is kept", pins.checkPin("1234"))
        assertTrue(pin.isFinishing)
        // Q8: the PIN is required: the same Settings screen offers no "Delete code"
        StartJobs.pass(1000)
        assertTrue("no PIN removal", StartJobs.unreachable(row(settings, "fsec_container_delete_code")) != null)
        pins.clearPin() // a session without a PIN, as a sign-in leaves it
        // the app opened again: no PIN while the configuration requires one, so the splash opens the high-security screen
        // (the configuration the app started with: its answer is awaited at the start for at most 2 s)
        assertTrue("the configuration in effect requires a PIN", GlobalContext.get().get<me.ondoc.platform.config.JsonConfig>().isPinCodeRequired)
        val splash = StartJobs.launch()
        val started = mutableListOf<Activity>()
        val high = StartJobs.await { started += generateSequence { StartJobs.next() }; started
            .firstOrNull { it is me.ondoc.patient.ui.screens.settings.security.highsecurity.HighSecurityActivity } }
            ?: error("the high-security screen did not open: $started")
        StartJobs.pass(1000)
        val made = StartJobs.opens { StartJobs.touch(row(high, "fhsbtn_enable")) } // "Next"
        StartJobs.pass(1000)
        "12341234".forEach { made.tap(it.toString()); StartJobs.pass(300) }
        StartJobs.await { made.isFinishing.takeIf { it } }
        assertTrue("the PIN made on the high-security screen is kept", pins.checkPin("1234"))
        // each screen's result goes back to the one that opened it, as the system hands it: then the home opens
        shadowOf(high).receiveResult(made.intent, shadowOf(made).resultCode, shadowOf(made).resultIntent)
        // the splash gets the high-security screen's as it comes back, before it would resume: handed while still covered
        repeat(100) { if (!high.isFinishing) { Thread.sleep(100); shadowOf(android.os.Looper.getMainLooper()).idle() } }
        shadowOf(splash).receiveResult(high.intent, shadowOf(high).resultCode, shadowOf(high).resultIntent)
        assertTrue("the home opens after the high-security screen", StartJobs.await { generateSequence { StartJobs.next() }
            .firstOrNull { it is me.ondoc.patient.ui.screens.home.PatientHomeActivity } } != null)
        // The splash, finished by that result, is not resumed (its decision is not made again): no PIN screen opens unseen
        // under the home, and the PIN just made counts as entered (the lock period holds for the next absence).
        StartJobs.pass(4000)
        assertTrue("no PIN screen after the home", generateSequence { StartJobs.next() }.none { it is me.ondoc.patient.ui.screens.pincode.PinCodeActivity })
        assertTrue("the PIN made counts as entered", pins.isPinEntered())
        pins.clearPin() // the store outlives the test's Application: the next sign-in would meet the lock
    }

    /** A8: with telemedicine sign-in on, the phone goes to the code screen: a wrong code is refused with the backend's message, the sent one signs in. */
    @Test
    fun a8TelemedSignInByCode() {
        assertEquals(200, post("_test/flags", "isTelemedRegistration=true"))
        try {
            val confirm = submitPhone("79005550777")
            assertTrue(confirm is me.ondoc.patient.ui.screens.auth.ConfirmCodeActivity)
            StartJobs.pass(500)
            confirm.findViewById<EditText>(android.R.id.input)!!.setText("0000")
            confirm.findViewById<View>(android.R.id.button1)!!.let { StartJobs.touch(it) }
            assertTrue(StartJobs.await { StartJobs.message(confirm) }!!.contains("Wrong code"))
            confirm.findViewById<EditText>(android.R.id.input)!!.setText(StartJobs.lastCode("79005550777"))
            confirm.findViewById<View>(android.R.id.button1)!!.let { StartJobs.touch(it) }
            acceptTerms()
            // the terms taken, the home opens (not the phone form again)
            assertTrue(StartJobs.await { generateSequence { StartJobs.next() }.firstOrNull { it is me.ondoc.patient.ui.screens.home.PatientHomeActivity } } != null)
            // Q8's splash branches: the app started again with this session; the new person's profile has no name yet,
            // so the splash opens the cabinet connection (its profile's data), not the home
            StartJobs.launch()
            assertTrue("the cabinet connection opens", StartJobs.await { generateSequence { StartJobs.next() }
                .firstOrNull { it is me.ondoc.patient.ui.screens.patient.confirmation.CabinetConnectActivity } } != null)
        } finally {
            post("_test/flags", "isTelemedRegistration=false")
        }
    }

    /**
     * A7: sign-in with the state services account, on the backend's stand-in of its page in the sign-in's web view: an
     * empty login is refused on the page; an account with a password is asked for it; a patient without a password is
     * signed in (the terms follow); a person new to the clinic is registered (the code screen follows).
     */
    @Test
    fun a7StateServicesSignIn() {
        val auth = toAuth()
        StartJobs.pass(500)
        fun signInThere(login: String, then: Class<out Activity>) {
            auth.findViewById<View>(auth.resources.getIdentifier("auth_esia_button", "id", auth.packageName)).let { StartJobs.touch(it) }
            val esia = StartJobs.opened()
            val web = esia.findViewById<android.webkit.WebView>(esia.resources.getIdentifier("webView", "id", esia.packageName))
            // The stand-in's page loads once the backend's link came: then its form takes the login.
            StartJobs.await { StartJobs.browse(web); StartJobs.webType(web, "login", "").takeIf { it } }!!
            assertTrue(StartJobs.webTap(web, "Sign in") && !esia.isFinishing)
            assertTrue(StartJobs.webType(web, "login", login) && StartJobs.webTap(web, "Sign in"))
            assertTrue("the web view ends at the sign-in's return", esia.isFinishing)
            shadowOf(auth).receiveResult(esia.intent, shadowOf(esia).resultCode, shadowOf(esia).resultIntent)
            val started = mutableListOf<Activity>()
            StartJobs.await { started.addAll(generateSequence { StartJobs.next() }); started.firstOrNull { then.isInstance(it) } }
                ?: error("no ${then.simpleName} after $login: $started")
        }
        signInThere("79001110001", me.ondoc.patient.ui.screens.auth.EsiaAccountExistsActivity::class.java)
        signInThere("79001234567", PatientAgreementConfirmCodeActivity::class.java)
        signInThere("79009999999", me.ondoc.patient.ui.screens.auth.ConfirmCodeActivity::class.java)
    }
}
