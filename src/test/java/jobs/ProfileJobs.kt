package jobs

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import start.StartJobs

/** Area Q: profile, security, settings and support, from the sign-in on through the app's own screens. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ProfileJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    /** Each test's Application starts Koin again. */
    /** Each test's Application starts Koin and signs in again: no Koin and no stored session left. */
    @After fun nothingLeft() = StartJobs.reset()

    private fun <T : View> Activity.view(name: String): T = StartJobs.await(20000) { findViewById<T>(resources.getIdentifier(name, "id", packageName)) }!!

    /** The Settings' row [name], brought into the screen's shown area by a finger's slow swipe up (slow: no fling goes on under the next tap). */
    private fun Activity.row(name: String): View = StartJobs.await { view<View>(name).takeIf { StartJobs.unreachable(it) == null }
        ?: null.also { window.decorView.run { StartJobs.drag(this@row, width / 2f, height * 0.6f, width / 2f, height * 0.35f, 1500) } } }
        ?: error("Settings' $name is out of reach")

    /** Settings, opened from the home's menu (it shows in the home). */
    private fun settings(home: Activity): Activity = home.also { StartJobs.menu(it); with(StartJobs) { it.tap("Nav item settings") } }

    /** The account 7[number] that has a password ("Secret12"), signed in by it on the app's password screen. */
    private fun signInByPassword(number: String = "9005550120"): Activity? {
        StartJobs.launch()
        StartJobs.pass(4000)
        StartJobs.pastIntro(StartJobs.opened())
        StartJobs.pass(500)
        val started = byPassword(StartJobs.opened(), number)
        // An account that hasn't accepted the terms yet accepts them, as the code sign-in does.
        started.lastOrNull { it.javaClass.simpleName == "PatientAgreementConfirmCodeActivity" }?.let { terms ->
            // accepted once the terms show (their answer may come late: accepted before, nothing is sent)
            StartJobs.await { terms.findViewById<android.webkit.WebView>(terms.resources.getIdentifier("fac_wv_agreement", "id", terms.packageName))?.let { org.robolectric.Shadows.shadowOf(it).lastLoadDataWithBaseURL } }
            with(StartJobs) { terms.click("Loyalty agreement accept") }
            StartJobs.pass(500)
            // the dialog's Accept, as StartJobs.signIn takes it
            StartJobs.dialog()
            with(StartJobs) { terms.tap("Accept") }
            StartJobs.pass(3000)
        }
        // the home comes with the backend's answers (late on a loaded run)
        return StartJobs.await { started += generateSequence { StartJobs.next() }
            started.lastOrNull { it is me.ondoc.patient.ui.screens.home.HomeContentActivity } }
            // the bar's items, once the home has laid them out for its menu, as StartJobs.signIn waits for them
            ?.also { home -> var seen: View? = null
                StartJobs.await { home.findViewById<View>(home.resources.getIdentifier("nav_item_navigation", "id", home.packageName))
                    .let { bar -> bar?.takeIf { it === seen && it.hasOnClickListeners() }.also { seen = bar } } } }
            // what the sign-in's screens started late (a slow run) is not what the test's next tap opens
            ?.also { StartJobs.pass(1000); generateSequence { shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity }.count() }
    }

    /** The phone 7[number] and the password typed on the sign-in screen [auth]: the Activities that then start. */
    private fun byPassword(auth: Activity, number: String): MutableList<Activity> {
        StartJobs.pass(500)
        auth.view<EditText>("auth_phone_prefix_input").setText("7")
        auth.view<EditText>("auth_phone_input").setText(number)
        with(StartJobs) { auth.click("Farther") }
        StartJobs.pass(1500)
        val login = StartJobs.opened()
        StartJobs.pass(500)
        login.view<EditText>("fl_et_password").apply { setText("Secret12"); StartJobs.done(this) }
        StartJobs.pass(3000)
        // the sign-in's end: the agreement, the two-factor code or the home, whichever comes (late on a loaded run; what opens before them is not the end)
        val started = mutableListOf<Activity>()
        StartJobs.await { started += generateSequence { StartJobs.next() }
            started.lastOrNull { it.javaClass.simpleName in setOf("PatientAgreementConfirmCodeActivity", "PatientTwoFactorAuthActivity")
                || it is me.ondoc.patient.ui.screens.home.HomeContentActivity } }
        return started
    }

    /** The screen that the Settings' row [row] opens (Settings from the home's menu). */
    private fun fromSettings(row: String, byPassword: Boolean = false, phone: String = "79001234567"): Activity {
        val settings = settings((if (byPassword) signInByPassword() else StartJobs.signIn(phone))!!)
        return StartJobs.opens { settings.row(row).let { StartJobs.touch(it) } }.also { StartJobs.pass(1500) }
    }

    private fun security(byPassword: Boolean = false) = fromSettings("fs_btn_security", byPassword)

    /** Q4, Q6: a new phone is refused when malformed, then confirmed by the 5-digit code sent to it; a wrong code is refused. The e-mail changed by its code; the phone removed by its code. */
    @Test
    fun q4q6_changePhoneConfirmedByCode() {
        val security = security()
        security.view<View>("fsec_btn_edit_phone").let { StartJobs.touch(it) }
        StartJobs.pass(1500)
        val edit = StartJobs.opened()
        StartJobs.pass(1500)
        val phone = edit.view<EditText>("fcp_et_phone")
        // the phone step shows the account's phone (filled in as the screen starts): then a person types over it
        StartJobs.await { phone.text?.toString()?.takeIf { it.isNotEmpty() && phone.isShown } }
        StartJobs.type(phone, "12")
        StartJobs.done(phone)
        assertNotNull("a malformed phone shows the backend's refusal", StartJobs.await { StartJobs.message(edit) })

        val before = runCatching { StartJobs.lastCode("79005550011") }.getOrNull()
        StartJobs.type(phone, "79005550011")
        StartJobs.done(phone)
        StartJobs.pass(1500)
        // the code issued for the new phone (late on a loaded run); its field is typed in once the code step shows it
        val code = StartJobs.await { runCatching { StartJobs.lastCode("79005550011") }.getOrNull()?.takeIf { it != before } }!!
        assertEquals(5, code.length)
        val field = edit.view<EditText>("fcp_met_code")
        StartJobs.type(field, if (code == "00000") "11111" else "00000")
        assertNotNull("a wrong code shows the backend's refusal", StartJobs.await { StartJobs.message(edit) })
        assertFalse(edit.isFinishing)

        StartJobs.type(field, StartJobs.lastCode("79005550011"))
        StartJobs.pass(5000)
        StartJobs.await { edit.isFinishing.takeIf { it } }
        assertNull("the right code is taken", StartJobs.message(edit))
        assertTrue("the confirmed change closes the screen", edit.isFinishing)
        // The backend now signs the account in by the new phone.
        val actions = (java.net.URL(StartJobs.host() + "api/v2/users/login-actions").openConnection() as java.net.HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.write("login=79005550011".toByteArray())
            inputStream.reader().readText()
        }
        assertTrue(actions, actions.contains("\"isNextStepRegistration\": false"))
        // Security, handed the change's result, shows the new phone (the account's stored profile took it)
        shadowOf(security).receiveResult(edit.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        assertTrue("Security shows the new phone", StartJobs.shows(security, "+79005550011"))

        // Q6: the e-mail changed from Security: a malformed one goes nowhere, the new one gets a code; a wrong code keeps the
        // screen, the code sent to the e-mail confirms it and Security shows it
        security.view<View>("fsec_btn_edit_email").let { StartJobs.touch(it) }
        val mail = StartJobs.opened().also { StartJobs.pass(1500) }
        val address = mail.findViewById<EditText>(android.R.id.input)
        StartJobs.await { address.text?.toString()?.takeIf { it.isNotEmpty() && address.isShown } }
        StartJobs.type(address, "petr.mail")
        StartJobs.done(address)
        StartJobs.pass(1500)
        StartJobs.type(address, "petr@north.example")
        StartJobs.done(address)
        assertTrue("the code step shows", StartJobs.shows(mail, "Title dialog edit email bind new"))
        val mailCode = StartJobs.await { runCatching { StartJobs.lastCode("petr@north.example") }.getOrNull() }!!
        val mailField = mail.findViewById<EditText>(android.R.id.input)
        StartJobs.type(mailField, if (mailCode == "0000") "1111" else "0000")
        StartJobs.done(mailField)
        StartJobs.pass(2000)
        assertFalse("a wrong e-mail code keeps the screen", mail.isFinishing)
        StartJobs.type(mailField, mailCode)
        StartJobs.done(mailField)
        assertTrue("the code sent to the e-mail confirms it", StartJobs.await { mail.isFinishing.takeIf { it } } == true)
        shadowOf(security).receiveResult(mail.intent, shadowOf(mail).resultCode, shadowOf(mail).resultIntent)
        assertTrue("Security shows the new e-mail", StartJobs.shows(security, "petr@north.example"))

        // Q6: the phone removed from Security by the code sent to it; a wrong code is refused and the screen stays.
        security.view<View>("fsec_btn_remove_phone").let { StartJobs.touch(it) }
        StartJobs.dialog()
        with(StartJobs) { security.tap("Turn off") }
        val removal = StartJobs.opened()
        StartJobs.pass(1500)
        val removeCode = StartJobs.await { runCatching { StartJobs.lastCode("79005550011") }.getOrNull()?.takeIf { it != code } }!!
        StartJobs.type(removal.findViewById(android.R.id.input), if (removeCode == "0000") "1111" else "0000")
        StartJobs.touch(removal.findViewById(android.R.id.button1))
        assertNotNull("a wrong removal code shows the backend's refusal", StartJobs.await { StartJobs.message(removal) })
        assertFalse("a wrong removal code keeps the screen", removal.isFinishing)
        // the resend button comes back once its countdown (60 s from the code's sending) has run out
        assertTrue("the resend button shows after its countdown",
            StartJobs.await(70000) { removal.findViewById<View>(android.R.id.button3).isShown.takeIf { it } } == true)

        StartJobs.type(removal.findViewById(android.R.id.input), removeCode)
        StartJobs.touch(removal.findViewById(android.R.id.button1))
        assertTrue("the right code removes the phone", StartJobs.await { removal.isFinishing.takeIf { it } } == true)
        shadowOf(security).receiveResult(removal.intent, shadowOf(removal).resultCode, shadowOf(removal).resultIntent)
        assertTrue("Security shows no phone", StartJobs.shows(security, "No phone"))
    }

    /** Q3: an unconfirmed phone (signed in by password) makes the clinic's call-back confirm it by code (a wrong one refused), then the missing birthday (none refused); then the call-back time opens. */
    @Test
    fun q3_confirmIdentityData() {
        val home = signInByPassword("9005550122")!!
        StartJobs.tab(home, "nav_item_clinics", "North Clinic")
        with(StartJobs) { home.tap("North Clinic") }
        StartJobs.pass(500)
        val clinic = StartJobs.opened().also { StartJobs.pass(3000) }
        with(StartJobs) { clinic.tap("CALL ME BACK") }
        StartJobs.pass(1500)
        val flow = StartJobs.opened() as androidx.fragment.app.FragmentActivity
        StartJobs.pass(1500)
        val before = runCatching { StartJobs.lastCode("79005550122") }.getOrNull()
        with(StartJobs) { flow.tap("Apply") }
        StartJobs.pass(1500)
        val code = flow.view<EditText>("fcp_met_code")
        // the code step takes the code the backend issued for it (a new one, late on a slow run); typed once its field shows
        val sent = StartJobs.await { runCatching { StartJobs.lastCode("79005550122") }.getOrNull()?.takeIf { it != before } }!!
        StartJobs.type(code, if (sent == "00000") "11111" else "00000")
        assertTrue("a wrong code is refused", StartJobs.shows(flow, "Wrong code"))
        StartJobs.type(code, sent)
        // The personal-data step: the birthday the account lacks, refused when none is picked, then picked.
        assertTrue(StartJobs.shows(flow, "Next"))
        // tapped again when no refusal came (a tap while the step slid in went nowhere on a loaded run)
        StartJobs.again("no birthday asked", { with(StartJobs) { flow.tap("Next") } }) { true.takeIf { "Enter your birthday" in StartJobs.screenTexts(flow) } }
        flow.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<app.patient.confirm.ConfirmPersonalDataFragment>().single()
            .onDateSelected(-1, java.util.Date(574_000_000_000L))
        with(StartJobs) { flow.tap("Next") }
        StartJobs.pass(3000)
        assertTrue("the confirmed data end the flow", flow.isFinishing)
        shadowOf(clinic).receiveResult(flow.intent, shadowOf(flow).resultCode, shadowOf(flow).resultIntent)
        StartJobs.pass(1500)
        assertEquals("then the call-back asks for its time", "CallbackLaterActivity", StartJobs.opened().javaClass.simpleName)
    }

    /** Q8: two-factor sign-in turned on in Security; after logging out, the password asks for the code sent to the login: a wrong one is refused, the right one signs in. */
    @Test
    fun q8_twoFactorSignIn() {
        val settings = settings(signInByPassword("9005550123")!!)
        val security = StartJobs.opens { settings.row("fs_btn_security").let { StartJobs.touch(it) } }
        // a tap before the screen has the signed-in patient (late on a loaded run) is undone: tapped again until it holds
        val switch = security.also { StartJobs.pass(1500) }.view<androidx.appcompat.widget.SwitchCompat>("fsec_switch_two_factor")
        StartJobs.await { if (!switch.isChecked) switch.let { StartJobs.touch(it) }; StartJobs.pass(1500); switch.isChecked.takeIf { it } }
        // back from Security to Settings (stopped under it) to log out
        StartJobs.back(security)
        StartJobs.pass(1000)
        settings.row("fs_btn_logout").let { StartJobs.touch(it) }
        StartJobs.pass(500)
        (StartJobs.dialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).let { StartJobs.touch(it) }
        StartJobs.pass(3000)
        val auth = StartJobs.await { generateSequence { StartJobs.next() }.lastOrNull { it.javaClass.simpleName == "PatientAuthActivity" } }!!
        val twoFactor = byPassword(auth, "9005550123").single { it.javaClass.simpleName == "PatientTwoFactorAuthActivity" }
        StartJobs.pass(500)
        val sent = StartJobs.await { runCatching { StartJobs.lastCode("79005550123") }.getOrNull() }!!
        for (code in listOf(if (sent == "0000") "1111" else "0000", sent)) {
            twoFactor.findViewById<EditText>(android.R.id.input).setText(code)
            twoFactor.findViewById<View>(android.R.id.button1).let { StartJobs.touch(it) }
            StartJobs.pass(2000)
            if (code != sent) assertTrue("a wrong code is refused", StartJobs.shows(twoFactor, "Wrong code"))
        }
        assertTrue("the right code signs in", StartJobs.await { generateSequence { StartJobs.next() }.firstOrNull { it is me.ondoc.patient.ui.screens.home.HomeContentActivity } } != null)
    }

    /** Q9: "End other sessions" confirmed in Security signs out the account's other session (its token is refused), not this one. */
    @Test
    fun q9_endOtherSessions() {
        val security = security()
        val post = { path: String, form: String, token: String? -> (java.net.URL(StartJobs.host() + path).openConnection() as java.net.HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true; token?.let { setRequestProperty("Authorization", "Bearer $it") }
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.write(form.toByteArray())
            responseCode to (if (responseCode < 400) inputStream.reader().readText() else "")
        } }
        // Another device signs in to the same account by a code.
        post("api/v2/auth/password-reset", "login=79001234567", null)
        val other = Regex(""""token":\s*"(\w+)"""").find(post("api/v2/auth/password-reset/confirm", "login=79001234567&code=" + StartJobs.lastCode("79001234567"), null).second)!!.groupValues[1]
        val me = { token: String -> (java.net.URL(StartJobs.host() + "api/v2/users/me").openConnection() as java.net.HttpURLConnection).run { setRequestProperty("Authorization", "Bearer $token"); responseCode } }
        assertEquals(200, me(other))
        security.view<View>("fsec_container_end_sessions").let { StartJobs.touch(it) }
        StartJobs.pass(500)
        (StartJobs.dialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).let { StartJobs.touch(it) }
        StartJobs.pass(2000)
        assertEquals("the other session is ended", 401, StartJobs.await { me(other).takeIf { it == 401 } })
    }

    /** Q5: a wrong old password shows the backend's message and keeps the screen; the right one changes it. */
    @Test
    fun q5_changePassword() {
        val security = security(byPassword = true)
        security.view<View>("fsec_btn_edit_password").let { StartJobs.touch(it) }
        StartJobs.pass(1500)
        val change = StartJobs.opened()
        StartJobs.pass(1000)
        change.view<EditText>("lfdp_et_old_password").setText("wrong1")
        change.view<EditText>("lfdp_et_new_password").setText("NewPass123")
        change.view<EditText>("lfdp_et_new_password_confirm").setText("NewPass123")
        change.findViewById<View>(android.R.id.button1).let { StartJobs.touch(it) }
        StartJobs.pass(1500)
        assertEquals("Wrong password", StartJobs.await { StartJobs.message(change) })
        assertFalse(change.isFinishing)

        change.view<EditText>("lfdp_et_old_password").setText("Secret12")
        change.findViewById<View>(android.R.id.button1).let { StartJobs.touch(it) }
        StartJobs.pass(1500)
        assertTrue("a changed password closes the screen", StartJobs.await { change.isFinishing.takeIf { it } } == true)
    }

    /** Q10: each clinic's campaigns listed from the backend; a clinic paused for a day, and the campaigns' push switch saved. */
    @Test
    fun q10_clinicNotificationSettings() {
        val notifications = fromSettings("fs_btn_notifications", phone = "79005550121")
        // each type's switches stand under its name; the campaigns row is tapped by its name
        assertTrue(StartJobs.shows(notifications, "Events"))
        with(StartJobs) { notifications.tap("Clinic campaign") }
        StartJobs.pass(1000)
        val clinics = StartJobs.opened()
        StartJobs.pass(2000)
        val list = clinics.findViewById<androidx.recyclerview.widget.RecyclerView>(android.R.id.list)
        StartJobs.await { list.adapter?.itemCount?.takeIf { it >= 3 } }
        assertEquals("the header and two clinics", 3, list.adapter!!.itemCount)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.let { StartJobs.touch(it) }
        StartJobs.pass(500)
        val dialog = StartJobs.dialog() as androidx.appcompat.app.AlertDialog
        StartJobs.touch(dialog.listView.getChildAt(2))
        StartJobs.pass(1500)
        // the row shows the pause once the backend has taken it (late on a loaded run)
        val status = { list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(1)!!.itemView.let { it.findViewById<android.widget.TextView>(it.resources.getIdentifier("icn_tv_status", "id", it.context.packageName)) }.text.toString() }
        assertEquals("Notifications clinic campaigns suspended", StartJobs.await { status().takeIf { it == "Notifications clinic campaigns suspended" } } ?: status())
    }

    /** Q13: the user agreement shows the terms that GET terms/custom-app returns. */
    @Test
    fun q13_userAgreement() {
        val agreement = fromSettings("fs_btn_user_agreement")
        val web = agreement.view<android.webkit.WebView>("fac_wv_agreement")
        // the terms come with GET terms/custom-app (late on a loaded run)
        assertTrue(StartJobs.await { shadowOf(web).lastLoadDataWithBaseURL?.data?.takeIf { it.contains("Terms of use of the patient app.") } } != null)
    }

    /** Q14: the home's support card opens the help desk's tickets; a new ticket is listed first, sent to the app's owner team (this build's routing of a clinic group's ticket); a reply to the seeded ticket is sent from its sheet and listed, then one with a picked file (uploaded, listed with its file). */
    @Test
    fun q14_helpDeskTickets() {
        // Settings' feedback row (under Support) opens the help desk
        val desk = fromSettings("llFeedback")
        StartJobs.pass(1000)
        with(StartJobs) { desk.tap("Help desk issue create") }
        StartJobs.pass(1500)
        val sheet = StartJobs.dialog().window!!.decorView
        // the sheet opens half-way on this small screen: dragged up by its top, as a person does, to reach Create
        val top = sheet.findViewById<View>(desk.resources.getIdentifier("design_bottom_sheet", "id", desk.packageName))
        StartJobs.drag(desk, 160f, top.top + 10f, 160f, 10f)
        StartJobs.pass(1000)
        val field = { name: String -> sheet.findViewById<EditText>(desk.resources.getIdentifier(name, "id", desk.packageName)) }
        field("etTitle").setText("Receipt missing")
        field("edIssueTitleInput").setText("No receipt for Monday")
        sheet.findViewById<View>(desk.resources.getIdentifier("btnCreateIssue", "id", desk.packageName)).let { StartJobs.touch(it) }
        StartJobs.pass(2500)
        val list = desk.view<androidx.recyclerview.widget.RecyclerView>("rvIssuesList")
        StartJobs.await { list.adapter!!.itemCount.takeIf { it >= 2 } }
        assertEquals("the seeded ticket and the new one", 2, list.adapter!!.itemCount)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val texts = ArrayList<View>().also { row.findViewsWithText(it, "Receipt missing", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals("the new ticket comes first", 1, texts.size)
        texts.clear(); row.findViewsWithText(texts, "Help desk type support", View.FIND_VIEWS_WITH_TEXT)
        assertEquals("this build sends a clinic group's ticket to the app's owner team", 1, texts.size)
        // a reply to the seeded ticket, written on its sheet and sent by its button (POST help-desk/issues/1/replies): listed under the ticket
        with(StartJobs) { desk.tap("Visit not in my calendar") }
        StartJobs.pass(2000)
        desk.view<View>("btnAddReply").let { StartJobs.touch(it) }
        StartJobs.pass(1000)
        val reply = StartJobs.dialog().window!!.decorView
        StartJobs.type(reply.findViewById(desk.resources.getIdentifier("etAddReply", "id", desk.packageName)), "The visit was on 10 December")
        StartJobs.touch(reply.findViewById(desk.resources.getIdentifier("btnAddReply", "id", desk.packageName)))
        assertTrue(StartJobs.screenTexts(desk).toString(), StartJobs.shows(desk, "The visit was on 10 December"))
        // a reply with a file: the sheet's Add file, Photo, the picked image handed back as a picker does: uploaded (POST files) and listed with the reply
        val files = java.net.URL(StartJobs.host() + "files/").let { base -> { n: Int -> (java.net.URL(base, "$n").openConnection() as java.net.HttpURLConnection).responseCode == 200 } }
        val before = (1..50).count { files(it) }
        StartJobs.pass(1000)
        desk.view<View>("btnAddReply").let { StartJobs.touch(it) }
        StartJobs.pass(1000)
        val withFile = StartJobs.dialog().window!!.decorView
        val id = { name: String -> desk.resources.getIdentifier(name, "id", desk.packageName) }
        StartJobs.type(withFile.findViewById(id("etAddReply")), "My booking")
        StartJobs.touch(StartJobs.await { withFile.findViewById<View>(id("add_file_button")) }!!)
        StartJobs.pass(500)
        StartJobs.touch(StartJobs.dialog().window!!.decorView.findViewById(id("tvPhoto")))
        val picker = StartJobs.await { generateSequence { shadowOf(desk).nextStartedActivityForResult }.firstOrNull { it.requestCode >= 0 } }!!
        val png = java.io.File(desk.cacheDir, "booking.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(desk).receiveResult(picker.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().setData(androidx.core.content.FileProvider.getUriForFile(desk, desk.packageName + ".fileprovider", png)))
        assertTrue("the picked file is uploaded: " + StartJobs.message(desk), StartJobs.await { ((1..50).count { files(it) } > before).takeIf { it } } == true)
        StartJobs.pass(1000)
        StartJobs.touch(withFile.findViewById(id("btnAddReply")))
        assertTrue(StartJobs.screenTexts(desk).toString(), StartJobs.shows(desk, "My booking"))
        val replyRow = StartJobs.allViews(desk.window.decorView).first { it.id == id("tvMessage") && (it as android.widget.TextView).text.toString() == "My booking" }.parent as View
        assertTrue("the reply lists its file", replyRow.findViewById<View>(id("tvFilesHeader")).isShown)
    }

    /** Q11: a zone searched by name and picked by hand shows on the settings screen; the automatic switch then follows the device. */
    @Test
    fun q11_timeZoneByHandAndAutomatic() {
        val zone = fromSettings("fs_btn_timezone")
        // the account follows the device's zone (its row takes no tap then): automatic is turned off first, once loaded
        val automatic = zone.view<androidx.appcompat.widget.SwitchCompat>("ftz_switch_fixed_time_zone")
        StartJobs.await { automatic.isChecked.takeIf { it } }
        zone.view<View>("ftz_container_fixed_time_zone").let { StartJobs.touch(it) }
        StartJobs.await { automatic.isChecked.takeIf { !it } }
        zone.view<View>("ftz_container_time_zone").let { StartJobs.touch(it) }
        val search = StartJobs.opened()
        with(StartJobs) { search.tap("OK") } // the location stand-in's "no Google Play services", over the search
        search.view<EditText>("ftzs_et_name").apply { setText(""); "Berl".forEach { append(it.toString()); StartJobs.pass(300) } }
        StartJobs.shows(search, "Europe/Berlin")
        with(StartJobs) { search.tap("Europe/Berlin") }
        assertTrue(StartJobs.await { search.isFinishing.takeIf { it } } == true)
        val asked = org.robolectric.Shadows.shadowOf(zone).nextStartedActivityForResult
        org.robolectric.Shadows.shadowOf(zone).receiveResult(asked.intent, org.robolectric.Shadows.shadowOf(search).resultCode, null)
        StartJobs.pass(1500)
        val name = zone.view<android.widget.TextView>("ftz_tv_time_zone_name")
        StartJobs.await { name.text.toString().takeIf { it == "Europe/Berlin" } }
        assertEquals("Europe/Berlin", name.text.toString())
        zone.view<View>("ftz_container_fixed_time_zone").let { StartJobs.touch(it) }
        StartJobs.pass(1500)
        StartJobs.await { name.text.toString().takeIf { it == java.util.TimeZone.getDefault().id } }
        assertTrue("automatic", zone.view<androidx.appcompat.widget.SwitchCompat>("ftz_switch_fixed_time_zone").isChecked)
        assertEquals(java.util.TimeZone.getDefault().id, name.text.toString())
    }

    /** Q1: the profile's Edit item opens the editor; a photo picked and then removed is not saved; a wrong birthday is refused (shown), then the name and birthday are saved (PUT users/me) and the profile shows the name. */
    @Test
    fun q1_editMyProfile() {
        val profile = fromSettings("fs_btn_profile", phone = "79005550121")
        profile.view<View>("action_edit").let { StartJobs.touch(it) }
        StartJobs.pass(500)
        val edit = StartJobs.opened().also { StartJobs.pass(1500) }
        with(StartJobs) { edit.tap("OK") } // the location stand-in's "no Google Play services"
        StartJobs.pass(500)
        // the photo's button is there for a finger: it offers the photo's actions
        edit.view<View>("fep_change_image").let { StartJobs.touch(it) }
        assertTrue("the photo's actions", StartJobs.shows(edit, "Change photo"))
        // a photo from the gallery, cropped and applied, then removed: the save below sends no photo
        with(StartJobs) { edit.tap("Change photo") }
        StartJobs.pass(500)
        with(StartJobs) { edit.tap("Gallery") }
        val picker = StartJobs.await { generateSequence { shadowOf(edit).nextStartedActivityForResult }.firstOrNull { it.intent.action == android.content.Intent.ACTION_GET_CONTENT } }!!
        val png = java.io.File(edit.cacheDir, "me.png").apply { outputStream().use { android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK,
            android.content.Intent().setData(androidx.core.content.FileProvider.getUriForFile(edit, edit.packageName + ".fileprovider", png)))
        val crop = StartJobs.opened()
        with(StartJobs) { crop.tap("Apply") }
        StartJobs.handBack(crop)
        StartJobs.pass(500)
        with(StartJobs) { edit.tap("OK") } // back on top, the stand-in's dialog again
        edit.view<View>("fep_change_image").let { StartJobs.touch(it) }
        with(StartJobs) { edit.tap("Remove photo") }
        StartJobs.pass(500)
        // the sex and the city are chosen by a finger on their fields: the sex's chooser, the city's search
        edit.view<View>("fep_et_sex").let { StartJobs.touch(it) }
        assertNotNull("the sex's chooser", StartJobs.await { (edit as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .firstOrNull { it is androidx.fragment.app.DialogFragment && it.dialog?.isShowing == true } })
        StartJobs.back(edit)
        StartJobs.pass(500)
        val city = StartJobs.opens { edit.view<View>("fep_et_city").let { StartJobs.touch(it) } }
        assertEquals("the city's search", "CitySearchActivity", city.javaClass.simpleName)
        StartJobs.back(city)
        StartJobs.pass(500)
        with(StartJobs) { edit.tap("OK") } // back on top after the city's search, the stand-in's dialog again
        val name = edit.view<EditText>("fep_et_first_name")
        StartJobs.await { name.text.toString().takeIf { it == "Anna" } }
        name.setText("Anya")
        StartJobs.type(edit.view("fep_et_birth_date"), "31139999")
        edit.view<View>("action_apply").let { StartJobs.touch(it) }
        assertEquals("Use YYYY-MM-DD", StartJobs.await { StartJobs.message(edit)?.takeIf { "Google" !in it } })
        assertFalse(edit.isFinishing)
        StartJobs.type(edit.view("fep_et_birth_date"), "03051986")
        edit.view<View>("action_apply").let { StartJobs.touch(it) }
        assertNotNull("saved, the editor closes", StartJobs.await { edit.isFinishing.takeIf { it } })
        io.realm.Realm.getDefaultInstance().use { realm ->
            val saved = me.ondoc.data.models.PatientModel.findById(realm, 121)!!
            assertEquals("Anya" to "1986-05-03", saved.name to saved.birthday?.take(10))
            assertNull("the removed photo is not saved", saved.photo)
        }
        // back on top, the profile (stopped under the editor) starts again and shows what was saved
        assertNotNull("the profile shows the saved name", StartJobs.await { StartJobs.screenTexts(profile).firstOrNull { "Anya" in it } })
    }

    /** Q9: Security's account management freezes the account with a reason (POST users/freeze); its session ends, the sign-in opens. */
    @Test
    fun q9_freezeAccount() {
        val manage = fromSettings("fs_btn_security", phone = "79005550124").let { security ->
            security.view<View>("fsec_container_delete_account").let { StartJobs.touch(it) }
            StartJobs.pass(1000)
            StartJobs.opened().also { StartJobs.pass(1000) }
        }
        manage.view<EditText>("fam_et_reason").setText("Going abroad")
        manage.view<View>("fam_btn_confirm").let { StartJobs.touch(it) }
        StartJobs.pass(3000)
        val next = StartJobs.await { StartJobs.next() }
        assertEquals("the session ended: the sign-in", "PatientAuthActivity", next?.javaClass?.simpleName)
    }

    /** Q9: the same screen's "Delete account" (no reason given) asks the backend to delete the account: its session ends, the sign-in opens; the account is held frozen until deleted. */
    @Test
    fun q9_deleteAccount() {
        val manage = fromSettings("fs_btn_security", phone = "79005550125").let { security ->
            security.view<View>("fsec_container_delete_account").let { StartJobs.touch(it) }
            StartJobs.pass(1000)
            StartJobs.opened().also { StartJobs.pass(1000) }
        }
        manage.view<View>("fam_rb_delete").let { StartJobs.touch(it) }
        manage.view<View>("fam_btn_confirm").let { StartJobs.touch(it) }
        StartJobs.pass(3000)
        assertEquals("the session ended: the sign-in", "PatientAuthActivity", StartJobs.await { StartJobs.next() }?.javaClass?.simpleName)
        val signIn = { path: String, form: String -> (java.net.URL(StartJobs.host() + path).openConnection() as java.net.HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true; outputStream.write(form.toByteArray()); inputStream.reader().readText() } }
        signIn("api/v2/auth/password-reset", "login=79005550125")
        assertTrue(signIn("api/v2/auth/password-reset/confirm", "login=79005550125&code=" + StartJobs.lastCode("79005550125")).contains(""""isFrozen": true"""))
    }

    /**
     * Q12: Settings' state-services row attaches the account on the stand-in of that service's page (an empty login is
     * refused there), the status then shows it connected; disconnecting it goes through the service's sign-out page.
     */
    @Test
    fun q12_attachThenDisconnectStateServices() {
        val esia = fromSettings("fs_btn_esia_login")
        fun onWeb(button: String, vararg logins: String) {
            esia.view<View>(button).let { StartJobs.touch(it) }
            val web = StartJobs.opened().let { it.view<android.webkit.WebView>("webView") }
            val oauth = web.context.let { generateSequence(it) { c -> (c as? android.content.ContextWrapper)?.baseContext } }
                .filterIsInstance<Activity>().first()
            StartJobs.await { StartJobs.browse(web); oauth.isFinishing || StartJobs.webType(web, "login", "") }
            logins.forEachIndexed { i, login ->
                assertTrue(StartJobs.webType(web, "login", login) && StartJobs.webTap(web, "Sign in"))
                assertEquals("only a login signs in there", i == logins.lastIndex, oauth.isFinishing)
            }
            assertTrue("the web view ends at the service's return", oauth.isFinishing)
            shadowOf(esia).receiveResult(oauth.intent, shadowOf(oauth).resultCode, shadowOf(oauth).resultIntent)
        }
        StartJobs.pass(1500)
        assertTrue(StartJobs.shows(esia, "Esia account connect"))
        onWeb("fe_btn_login", "", "79001234567")
        assertTrue(StartJobs.shows(esia, "Esia account connected"))
        onWeb("fe_btn_logout")
        assertTrue(StartJobs.shows(esia, "Esia account connect"))
    }

    /** Q2: the home's barcode icon shows the patient's code (GET clinic/barcode), through its format string, as a QR image that reads back to the code. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun q2_barcodeAsQrCode() {
        val home = StartJobs.signIn()
        home.view<View>("fh_iv_barcode").let { StartJobs.touch(it) }
        StartJobs.pass(2000)
        val image = StartJobs.dialog().findViewById<android.widget.ImageView>(
            home.resources.getIdentifier("dqc_qrImage", "id", home.packageName))
        // the code is drawn on a background thread once the image is laid out
        val bitmap = StartJobs.await { (image.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap }!!
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val read = com.google.zxing.qrcode.QRCodeReader().decode(com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(
            com.google.zxing.RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        assertEquals("the patient's code alone, as a reception's scanner reads it", "2000000001004", read.text)
    }

    /**
     * Q7: with no PIN only Enable is offered; a PIN is set (Enable goes), then the auto-lock time Five minutes on its
     * screen is kept: a minute in the background leaves the app open, six minutes lock it (the lock reads
     * System.currentTimeMillis: instrumented, the host's clock).
     */
    @Test
    @org.robolectric.annotation.Config(instrumentedPackages = ["app.security."])
    fun q7_autoLockTime() {
        val started = mutableSetOf<Activity>()
        org.robolectric.RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) { started += activity }
            override fun onActivityStopped(activity: Activity) { started -= activity }
            override fun onActivityCreated(activity: Activity, state: android.os.Bundle?) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, state: android.os.Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
        val pinSettings = security().apply { view<View>("fsec_container_pin_code").let { StartJobs.touch(it) } }.let { StartJobs.opened() }
        StartJobs.pass(1000)
        // No PIN: the stub (its title and Enable) lies over the PIN's rows; a finger on "Change code" meets the stub.
        pinSettings.view<View>("fsec_container_change_code").let { StartJobs.touch(it) }
        StartJobs.pass(500)
        assertNull("no PIN: no code to change", StartJobs.next())
        pinSettings.view<View>("fsec_btn_enable").let { StartJobs.touch(it) }
        val pin = StartJobs.opened()
        with(StartJobs) { "12341234".forEach { pin.tap(it.toString()); StartJobs.pass(300) } }
        // The PIN screen's result handed to the settings that asked for it (as the start does), then the rows alone:
        // no Enable that would replace the PIN unasked.
        StartJobs.await { pin.takeIf { it.isFinishing } }
        shadowOf(pinSettings).receiveResult(pin.intent, shadowOf(pin).resultCode, shadowOf(pin).resultIntent)
        assertNotNull("a PIN set: the stub gone", StartJobs.await { pinSettings.takeIf { !it.view<View>("fsec_btn_enable").isShown } })
        pinSettings.view<View>("fsec_container_time_period").let { StartJobs.touch(it) }
        StartJobs.pass(500)
        with(StartJobs) { pinSettings.tap("Five minutes") }
        // Ok once the row shows as chosen, as a person sees its mark first (the row's click comes through the looper).
        assertNotNull("the touched row is chosen", StartJobs.await { ArrayList<View>().also { StartJobs.dialog().window!!.decorView
            .findViewsWithText(it, "Five minutes", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { (it as? android.widget.Checkable)?.isChecked == true } })
        with(StartJobs) { pinSettings.tap("Ok") }
        assertTrue(StartJobs.shows(pinSettings, "Five minutes"))
        val app = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        fun background(ms: Long) {
            started.toList().forEach { app.callActivityOnPause(it); app.callActivityOnStop(it) }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
            app.callActivityOnRestart(pinSettings); app.callActivityOnStart(pinSettings); app.callActivityOnResume(pinSettings)
            StartJobs.pass(500)
        }
        background(60_000)
        assertNull("a minute away: no lock", StartJobs.next())
        background(360_000)
        assertTrue("six minutes away: the PIN is asked", StartJobs.opened() is me.ondoc.patient.ui.screens.pincode.PinCodeActivity)
        org.koin.core.context.GlobalContext.get().get<app.security.PinCodeStorage>().clearPin() // the next sign-in would meet the lock
    }
}
