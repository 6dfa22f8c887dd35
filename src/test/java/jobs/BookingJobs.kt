package jobs

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartJobs

/** Area E (booking and consultations), through the app as it starts. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
// the start's screen (run.sh, AppStart): a phone's 720x1280, not Robolectric's 320x470 where the home's sheet covers its widgets
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
class BookingJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    @After fun nothingLeft() = StartJobs.reset()

    private fun shown(activity: android.app.Activity, text: String) = activity.window.decorView.let { root ->
        // a frame's layout at the window's size, as the screen's next draw would make it (lists lay out their rows then)
        StartJobs.layOut(root)
        ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown }
    }

    /** Whether [activity] comes to show [text] (a loaded run's answer may come after a fixed wait), as [shown] finds it. */
    private fun shows(activity: android.app.Activity, text: String) = StartJobs.await { true.takeIf { shown(activity, text) } } != null

    /**
     * The home opened again from the menu, as a person comes back to it (after the stories that open over it at the first
     * start): its widgets reload with the patient's clinic. At the first start they may be asked before the clinic is
     * stored, and then the appointment widget opens nothing (the first commit's FeedWidgetsPresenter reads it once).
     */
    private fun homeAgain(home: android.app.Activity): android.app.Activity {
        StartJobs.pass(2000)
        StartJobs.menu(home)
        home.findViewById<View>(home.resources.getIdentifier("nav_item_health", "id", home.packageName)).let { StartJobs.touch(it) }
        return home
    }

    /**
     * The home's appointment widget opens the wizard, which offers the visit types the clinic's flags allow; a video
     * consultation goes on to the clinic's specialities, then to the state-services step (North Clinic's online
     * consultations need a linked profile, areas/e37.json, and [phone]'s patient has none) and the service's free times.
     */
    private fun freeTimes(home: android.app.Activity, phone: String = "79001234567"): android.app.Activity {
        homeAgain(home)
        // tapped again while the home, laying its widgets out again with the clinic, took the tap as nothing
        val flow = with(StartJobs) { home.open("Appointment") }
        assertEquals("AppointmentFlowActivity", flow.javaClass.simpleName)
        assertTrue("visit offered", shows(flow, "Consultations visit"))
        assertTrue("video offered (a doctor of the clinic takes video)", shows(flow, "Consultations video"))
        with(StartJobs) { flow.tap("Consultations video") }
        StartJobs.pass(2000)
        assertTrue("the clinic's branches (its group's four)", shows(flow, "4 Branches"))
        with(StartJobs) { flow.tap("Therapist") }
        StartJobs.pass(2500)
        assertTrue("the state-services step: ${StartJobs.screenTexts(flow)}", shown(flow, "Login") && !shown(flow, "Apply"))
        stateServicesSignIn(flow, "Login", phone)
        StartJobs.pass(2500)
        return flow
    }

    /**
     * The state-services sign-in from [from]'s [button]: the service's page (the backend's stand-in), where an empty
     * sign-in is refused and [phone] signs in; the sign-in screen's result goes to [from] in a device's order (the
     * screen below started first: StartJobs.handBack).
     */
    private fun stateServicesSignIn(from: android.app.Activity, button: String, phone: String) {
        val esia = StartJobs.opens { with(StartJobs) { from.tap(button) } }
        assertEquals("EsiaOauthActivity", esia.javaClass.simpleName)
        val web = StartJobs.await { esia.findViewById<android.webkit.WebView>(esia.resources.getIdentifier("webView", "id", esia.packageName)) }!!
        // the stand-in's page, once loaded, takes the login in its form; its address is the backend's link
        StartJobs.await { StartJobs.browse(web); StartJobs.webType(web, "login", "").takeIf { it } } ?: error("the sign-in page did not load")
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.startsWith(StartJobs.host() + "esia/sign-in?state="))
        assertTrue("an empty sign-in refused", StartJobs.webTap(web, "Sign in") && "Enter your phone or e-mail" in shadowOf(web).lastLoadDataWithBaseURL.data && !esia.isFinishing)
        StartJobs.webType(web, "login", phone)
        assertTrue("the sign-in screen ended", StartJobs.webTap(web, "Sign in") && esia.isFinishing)
        StartJobs.handBack(esia)
    }

    /**
     * E1: the wizard asks for the state-services sign-in ([freeTimes]), then shows the service's price and the free times
     * the backend computes; Apply with no time picked is refused; a picked time, its clinic's ticket and Confirm book it,
     * and My appointments lists it. From a doctor's profile the wizard's time step shows the doctor's free times too (the
     * profile now linked, no sign-in is asked), and one is booked.
     */
    @Test
    fun e1BookingWizardBooksAFreeTime() {
        val home = StartJobs.signIn()
        val flow = freeTimes(home)
        assertTrue("the service and its video price", shows(flow, "Therapist consultation") && shows(flow, "1,200 RUB"))
        with(StartJobs) { flow.tap("Apply") }
        assertEquals("Error visit time not selected", StartJobs.await { StartJobs.message(flow) })
        // the grid's first free time, once a layout has made its row (the day's page and its times come with late answers on a loaded run)
        fun first(flow: android.app.Activity) = flow.findViewById<android.widget.GridView>(flow.resources.getIdentifier("fg_gv_grid", "id", flow.packageName))
            ?.getChildAt(0)?.findViewById<android.widget.TextView>(flow.resources.getIdentifier("it_tv_time", "id", flow.packageName))
        val time = StartJobs.await { shown(flow, "Apply"); first(flow)?.text?.toString() }!!
        with(StartJobs) { flow.tap(time) }
        // the grid takes a touch as its row's click a moment after the finger lifts (Apply at once found no time picked)
        assertTrue("the time picked", StartJobs.await { first(flow)?.isSelected?.takeIf { it } } == true)
        // the grid's times are the clinic's (its zone's label, "(UTC +3)"); My appointments shows the device's
        val zone = java.time.ZoneOffset.ofHours(StartJobs.screenTexts(flow).firstNotNullOf { Regex("UTC ([+-]\\d+)").find(it) }.groupValues[1].toInt())
        val listed = java.time.LocalTime.parse(time).atDate(java.time.LocalDate.now(zone)).atOffset(zone)
            .atZoneSameInstant(java.time.ZoneId.systemDefault()).toLocalTime().toString()
        with(StartJobs) { flow.tap("Apply") }
        StartJobs.pass(2500)
        with(StartJobs) { flow.tap("North Clinic") }
        StartJobs.pass(2500)
        with(StartJobs) { flow.tap("Confirm") }
        StartJobs.pass(3000)
        assertTrue("booked", shows(flow, "Reception confirmed"))
        with(StartJobs) { flow.tap("Close") }
        // "My appointments" tapped again until its events tab shows (its "Archive"): a tap while the home lays its feed out again goes nowhere
        StartJobs.again("the events tab did not show", { with(StartJobs) { home.tap("My appointments") } }) { true.takeIf { "Archive" in StartJobs.screenTexts(home) } }
        // a later day's time lies below the day's events (the class's other bookings): the list searched, as a finger drags it
        assertTrue("listed", StartJobs.await { true.takeIf { shown(home, "Therapist consultation") && shown(home, listed) } ?: null.also { StartJobs.search(home) } } != null)
        // From a doctor's profile (the home's personal doctor, Petrova) the wizard's time step shows her free times, not the request form
        val profile = with(StartJobs) { homeAgain(home).open("Insurance program personal doctor") }
        // her booking button comes with her clinics, the last of the profile's five answers (late on a loaded run)
        val booking = StartJobs.shows(profile, "MAKE AN APPOINTMENT", 60000)
        assertTrue("her profile: ${profile.javaClass.simpleName} ${StartJobs.screenTexts(profile)}", booking)
        val wizard = StartJobs.opens { with(StartJobs) { profile.tap("MAKE AN APPOINTMENT") } }
        with(StartJobs) { wizard.tap("Consultations video") }
        val hers = StartJobs.again("her free times did not show", { with(StartJobs) { wizard.tap("Therapist consultation") } }) {
            shown(wizard, "Apply"); first(wizard)?.text?.toString() }
        with(StartJobs) { wizard.tap(hers) }
        assertTrue("her time picked", StartJobs.await { first(wizard)?.isSelected?.takeIf { it } } == true)
        with(StartJobs) { wizard.tap("Apply") }
        StartJobs.pass(2500)
        with(StartJobs) { wizard.tap("Confirm") }
        StartJobs.pass(3000)
        assertTrue("booked with her: ${StartJobs.screenTexts(wizard)}", shows(wizard, "Reception confirmed") && shows(wizard, "Petrova Anna Ivanovna"))
    }

    /**
     * E4 (the wizard): North Clinic Dental's "MAKE AN APPOINTMENT" opens the wizard; a visit (the four questions), the
     * dentist's free times, the clinic's ticket and Confirm book it with no terms to accept (the clinic's terms are asked
     * for a telemedicine booking only). A time taken meanwhile is refused: the backend's message shows, nothing is booked,
     * and back leads to the times again.
     */
    @Test
    fun e4WizardBooksAVisitAtTheDentalClinic() {
        val home = StartJobs.signIn()
        StartJobs.tab(home, "nav_item_clinics", "North Clinic")
        val clinic = StartJobs.opens { with(StartJobs) { home.tap("North Clinic") } }
        // the branch opens in the profile's screen
        StartJobs.again("North Clinic Dental did not open", { with(StartJobs) { clinic.tap("North Clinic Dental") } }) {
            clinic.takeIf { "https://dental.clinic.example" in StartJobs.screenTexts(it) } }
        val types = StartJobs.opens { with(StartJobs) { clinic.tap("MAKE AN APPOINTMENT") } }
        val survey = with(StartJobs) { types.open("Consultations visit") }
        fun button(name: String) = StartJobs.await { survey.findViewById<View>(survey.resources.getIdentifier(name, "id", survey.packageName)) }!!
        listOf("question0BtnNo", "questionOneBtnNo", "questionTwoBtnNo", "questionThreeBtnNo").forEach { StartJobs.touch(button(it)); StartJobs.pass(300) }
        val flow = StartJobs.opened()
        StartJobs.await { flow.takeIf { shown(it, "Dentist") } }!!
        with(StartJobs) { flow.tap("Dentist") }
        assertTrue("the service and its visit price", shows(flow, "Dental check-up") && shows(flow, "2,000 RUB"))
        fun id(name: String) = flow.resources.getIdentifier(name, "id", flow.packageName)
        val pager = { flow.findViewById<androidx.viewpager.widget.ViewPager>(id("fat_vp_times")) }
        // the grid of the day on screen: the pager's current page (it holds the pages beside it too, in no fixed order)
        val grid = { pager()?.run { (adapter as? app.widgets.SparseFragmentPagerAdapter)?.getFragment(currentItem)?.view }?.findViewById<android.widget.GridView>(id("fg_gv_grid")) }
        fun time(row: Int) = grid()?.getChildAt(row)?.findViewById<android.widget.TextView>(id("it_tv_time"))
        // a time of the grid picked (its row shows as picked a moment after the finger lifts), Apply, the clinic's ticket: the confirm step
        fun confirmStep(row: Int): String {
            // a later day swiped to while the day shown has no such row (late in the clinic's day, today holds one time or none);
            // the pager turns as its frames are drawn (as a device draws them) until the day's page alone shows
            while (StartJobs.await { shown(flow, "Apply"); grid()?.count?.takeIf { it > 0 } }!! <= row && StartJobs.swipe(flow, 1, pager()))
                StartJobs.await { StartJobs.pass(300); StartJobs.picture(flow); pager().takeIf { it.scrollX == it.currentItem * (it.width + it.pageMargin) } }
            val label = StartJobs.await { shown(flow, "Apply"); time(row)?.text?.toString() }!!
            with(StartJobs) { flow.tap(label) }
            assertTrue("the time picked", StartJobs.await { time(row)?.isSelected?.takeIf { it } } == true)
            with(StartJobs) { flow.tap("Apply") }
            StartJobs.again("the ticket's clinic did not open the confirm step", { with(StartJobs) { flow.tap("North Clinic Dental") } }) {
                flow.takeIf { shown(it, "Confirm") && shown(it, "Dental check-up") } }
            return label
        }
        // the day's second time first (the next one may start while the test books it), then, once it is taken, the first
        val first = confirmStep(1)
        // the same time taken meanwhile (booked through the backend, as another booking would): the confirm step's time, in the device's zone
        val at = StartJobs.screenTexts(flow).firstNotNullOf { Regex("(\\d+ \\w+ \\d{4}), (\\d\\d:\\d\\d) - (\\d\\d:\\d\\d)").find(it) }.groupValues
        val day = java.time.LocalDate.parse(at[1], java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy", java.util.Locale.ENGLISH))
        val (start, end) = listOf(at[2], at[3]).map { day.atTime(java.time.LocalTime.parse(it)).atZone(java.time.ZoneId.systemDefault()).toOffsetDateTime() }
        assertEquals(200, StartJobs.authorised("api/v2/appointments", "POST", "{\"scheduleGroup\": 2003, \"service\": 3, \"type\": \"visit\", \"start\": \"$start\", \"end\": \"$end\"}")
            .run { responseCode.also { disconnect() } })
        with(StartJobs) { flow.tap("Confirm") }
        assertTrue("the refusal shows", StartJobs.await { StartJobs.message(flow)?.takeIf { "Pick another time" in it } } != null)
        assertTrue("not booked", !shown(flow, "Reception confirmed"))
        // back, step by step, to the times: another time books
        StartJobs.again("the times did not show again", { flow.onBackPressed() }) { flow.takeIf { shown(it, "Apply") } }
        assertTrue("another time", confirmStep(0) != first)
        with(StartJobs) { flow.tap("Confirm") }
        assertTrue("booked", StartJobs.await { flow.takeIf { shown(it, "Reception confirmed") } } != null)
    }

    private fun post(path: String, form: String) = (java.net.URL(StartJobs.host() + path).openConnection() as java.net.HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(form.toByteArray()) }
        responseCode.also { disconnect() }
    }

    /**
     * The new booking flow's flag on at the backend, and its configuration stored where the app keeps the last one it
     * fetched (ConfigWriterImpl: files/localConfig/config), as on a phone that started the app before. The start waits
     * 2 s for the configuration and then drops the fetch (the first commit's AppInitImpl.initAppConfig), and the app
     * reads the stored one, else the bundled one (flag off), once for its process (ConfigProvider, AppInjector): a cold
     * test JVM on a loaded machine took longer, and MAKE AN APPOINTMENT opened the older wizard. Before the launch: the
     * Application (LazyApplication) and its data directory (Robolectric's, by the package) are made there.
     */
    private fun newFlowOn() {
        assertEquals(200, post("_test/flags", "isAppointmentBookingEnabled=true"))
        RuntimeEnvironment.getTempDirectory().createIfNotExists("me.ondoc.patient-dataDir").resolve("files/localConfig/config").toFile()
            .apply { parentFile.mkdirs() }.writeText(java.net.URL(StartJobs.host() + "api/v2/customization/main").readText())
    }

    /** The events the backend holds for me with [title] (api/v2/events/actual), as the signed-in app asks for them. */
    private fun events(title: String) = StartJobs.authorised("api/v2/events/actual").inputStream.reader().readText()
        .let { Regex("\"title\":\\s*\"" + Regex.escape(title) + "\"").findAll(it).count() }

    /** [text] tapped on [screen] until [shown] shows there (a tap while the screen lays itself out again goes nowhere). */
    private fun until(screen: android.app.Activity, shown: String, text: String) = StartJobs.again("\"$shown\" did not show after \"$text\"",
        { with(StartJobs) { screen.tap(text) } }) { screen.takeIf { shown in StartJobs.screenTexts(it) } }

    /** The new flow's NEXT button among [nodes]: the clickable node over its text. */
    private fun nextButton(nodes: List<androidx.compose.ui.semantics.SemanticsNode>) = nodes.firstOrNull { n -> n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().any { it.text == "NEXT" } }
        ?.let { generateSequence(it) { n -> n.parent }.firstOrNull { n -> androidx.compose.ui.semantics.SemanticsActions.OnClick in n.config } }

    /**
     * E3: with the configuration's new booking flow on, North Clinic Dental's "MAKE AN APPOINTMENT" opens it: a visit, the
     * four questions, the speciality, its service's free times, "Any doctor" kept and a time; NEXT takes the time (no time picked,
     * it stays disabled); the clinic's terms (their link opens the clinic's page) accepted, Confirm books the doctor's
     * time: the backend holds the visit. Each speciality listed books so: the therapist, then (back at the list) the dentist.
     * The flag is set and its configuration stored before the launch ([newFlowOn]).
     */
    @Test
    @org.robolectric.annotation.experimental.LazyApplication(org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON)
    fun e3NewBookingFlowBooksAVisit() {
        newFlowOn()
        try {
            val home = StartJobs.signIn()
            StartJobs.tab(home, "nav_item_clinics", "North Clinic")
            val clinic = StartJobs.opens { with(StartJobs) { home.tap("North Clinic") } }
            // the branch opens in the same screen; its booking button opens the new flow there (not the older wizard's screen)
            until(clinic, "https://dental.clinic.example", "North Clinic Dental")
            until(clinic, "Consultations visit", "MAKE AN APPOINTMENT")
            assertEquals("the flow in the profile's screen", null, StartJobs.next())
            until(clinic, "Do you have a fever, a cough or a sore throat?", "Consultations visit")
            repeat(4) { with(StartJobs) { clinic.tap("No") }; StartJobs.pass(500) }
            // the clinic's two specialities drawn at once, before any drag, as a person sees the short list whole
            assertTrue("both specialities drawn", StartJobs.await { StartJobs.layOut(clinic.window.decorView); true.takeIf { listOf("Therapist", "Dentist").all { t ->
                StartJobs.allViews(clinic.window.decorView).any { it is android.widget.TextView && it.text.toString() == t && StartJobs.drawn(it) } } } } == true)
            for ((speciality, service, price, doctor) in listOf(listOf("Therapist", "Therapist consultation", "1,600 RUB", "Petrova Anna Ivanovna"),
                    listOf("Dentist", "Dental check-up", "2,000 RUB", "Kuznetsova Vera"))) {
                StartJobs.await { clinic.takeIf { "Choose specialization" in StartJobs.screenTexts(it) } ?: null.also { clinic.onBackPressed(); StartJobs.pass(1000) } }
                val before = events(service)
                until(clinic, "Title dialog time zone change", speciality)
                with(StartJobs) { clinic.tap("Ok") }
                assertTrue("the service and its price", StartJobs.shows(clinic, service.uppercase()) && StartJobs.shows(clinic, price))
                // "Any doctor" kept (the first choice): NEXT books the doctor who is free at the time (the confirm names her)
                // NEXT's button: disabled while no time is picked
                val time = StartJobs.await { StartJobs.screenTexts(clinic).firstOrNull { Regex("\\d\\d:\\d\\d").matches(it) } }!!
                assertTrue("NEXT with no time picked is refused", StartJobs.await { nextButton(StartJobs.nodes(clinic.window.decorView)) }?.config?.contains(androidx.compose.ui.semantics.SemanticsProperties.Disabled) == true)
                with(StartJobs) { clinic.tap(time) }
                until(clinic, "Show offer", "NEXT")
                // the terms' link: the clinic's page with its terms
                with(StartJobs) { clinic.tap("Show offer") }
                val link = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                assertEquals(android.content.Intent.ACTION_VIEW, link.action)
                assertTrue(java.net.URL(link.dataString).readText().contains("Dental treatment plans are agreed before the first visit."))
                until(clinic, doctor, "ACCEPT")
                with(StartJobs) { clinic.tap("CONFIRM") }
                assertTrue("booked", StartJobs.await { true.takeIf { events(service) == before + 1 } } == true)
            }
        } finally {
            post("_test/flags", "isAppointmentBookingEnabled=false")
        }
    }

    /**
     * E4 (the new flow): a patient whose profile has no name, birthday or sex (79005550130) meets the personal-data step
     * before the video consultation's questions: NEXT stays disabled while it is empty; the names typed, a birthday typed
     * into the date picker (a date after today is refused), the sex picked, NEXT sends them (the backend's profile holds
     * them) and the flow goes on to the questions. Then the therapist's video consultation at North Clinic Dental, whose
     * online consultations need a state-services profile (areas/e37.json); its doctor is found by name in the "Select doctor"
     * sheet ("Zzz" finds nobody, "Petr" Petrova). After its time the flow asks for that sign-in,
     * and "Esia login" opens the sign-in page (the backend's stand-in) with the link the backend gave. An empty sign-in is
     * refused there; the patient's phone signs in and ends the sign-in screen, whose result goes back to the flow as on a
     * device (StartJobs.handBack); the clinic's terms show, and ACCEPT and CONFIRM book the video: the backend holds it.
     * The flag is set and its configuration stored before the launch, as in E3.
     */
    @Test
    @org.robolectric.annotation.experimental.LazyApplication(org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON)
    fun e4NewFlowAsksForPersonalData() {
        newFlowOn()
        try {
            val home = StartJobs.signIn("79005550130")
            StartJobs.tab(home, "nav_item_clinics", "North Clinic")
            val clinic = StartJobs.opens { with(StartJobs) { home.tap("North Clinic") } }
            until(clinic, "https://dental.clinic.example", "North Clinic Dental")
            until(clinic, "Consultations video", "MAKE AN APPOINTMENT")
            until(clinic, "Select birthday", "Consultations video")
            // the Compose nodes of every window (the date picker's sheet is a window of its own)
            fun nodes() = StartJobs.windows(clinic).flatMap { StartJobs.nodes(it) }
            fun texts(n: androidx.compose.ui.semantics.SemanticsNode): List<String> = n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
            // a text field by its label
            fun field(label: String) = StartJobs.await { nodes().firstOrNull { n -> androidx.compose.ui.semantics.SemanticsActions.SetText in n.config && label in texts(n) } }
                ?: error("no field \"$label\"")
            val next = { nextButton(nodes()) }
            assertTrue("NEXT with the form empty is refused", StartJobs.await { next() }?.config?.contains(androidx.compose.ui.semantics.SemanticsProperties.Disabled) == true)
            // typed again when the touch found the field before it took the keyboard (the step's screen still coming in)
            fun type(label: String, text: String) = StartJobs.await { StartJobs.type(field(label), text) } ?: error("\"$label\" took no keys")
            type("Last name", "Orlova")
            type("First name", "Anna")
            // the date picker's sheet, and its icon (no text: its description) to type the date
            val typing = { nodes().firstOrNull { "Switch to text input mode" in it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.ContentDescription).orEmpty() } }
            StartJobs.touch(StartJobs.again("the birthday's picker did not open", { with(StartJobs) { clinic.tap("Select birthday") } }, typing))
            type("Date", "12312099")
            assertTrue("a date after today is refused", StartJobs.await { true.takeIf { nodes().any { texts(it).any { t -> t.startsWith("Date out of expected year range") } } } } == true)
            type("Date", "05141990")
            assertTrue("the birthday taken", StartJobs.shows(clinic, "14.05.1990"))
            until(clinic, "User sex female", "Select sex")
            with(StartJobs) { clinic.tap("User sex female") }
            assertTrue("NEXT with the form filled", StartJobs.await { next()?.takeIf { androidx.compose.ui.semantics.SemanticsProperties.Disabled !in it.config } } != null)
            until(clinic, "Do you have a fever, a cough or a sore throat?", "NEXT")
            val me = StartJobs.authorised("api/v2/users/me").inputStream.reader().readText()
            for (kept in listOf("\"surname\":\\s*\"Orlova\"", "\"name\":\\s*\"Anna\"", "\"birthday\":\\s*\"1990-05-14")) assertTrue(kept, Regex(kept).containsMatchIn(me))
            // "No" to each question: the therapist, the clinic's one speciality for video, is taken with no list to pick from;
            // his video service, its doctor and a time
            assertEquals("no specialities offered", "Title dialog time zone change", StartJobs.again("neither the time nor the specialities showed after \"No\"",
                { with(StartJobs) { clinic.tap("No") } }) { StartJobs.screenTexts(clinic).firstOrNull { it == "Title dialog time zone change" || it == "Dentist" } })
            with(StartJobs) { clinic.tap("Ok") }
            assertTrue("the service and its video price", StartJobs.shows(clinic, "THERAPIST VIDEO CONSULTATION") && StartJobs.shows(clinic, "1,400 RUB"))
            until(clinic, "Select doctor", "Any doctor")
            // a name typed in the sheet narrows it: its list loaded (its "Any doctor" beside the time step's), "Zzz" finds nobody
            type("Search by fullname", "Zzz")
            assertEquals("\"Zzz\" lists Petrova", false, StartJobs.await { StartJobs.screenTexts(clinic)
                .takeIf { t -> t.count { it == "Any doctor" } == 2 }?.let { "Petrova Anna Ivanovna" in it } })
            type("Search by fullname", "Petr")
            with(StartJobs) { clinic.tap("Petrova Anna Ivanovna") }
            StartJobs.await { clinic.takeIf { "Select doctor" !in StartJobs.screenTexts(it) } } ?: error("the doctors' sheet stayed")
            val time = StartJobs.await { StartJobs.screenTexts(clinic).firstOrNull { Regex("\\d\\d:\\d\\d").matches(it) } }!!
            with(StartJobs) { clinic.tap(time) }
            // the clinic's online consultation needs the state-services profile the patient has not linked
            until(clinic, "Esia auth required", "NEXT")
            stateServicesSignIn(clinic, "Esia login", "79005550130")
            val before = events("Therapist video consultation")
            until(clinic, "Petrova Anna Ivanovna", "ACCEPT")
            with(StartJobs) { clinic.tap("CONFIRM") }
            assertTrue("booked", StartJobs.await { true.takeIf { events("Therapist video consultation") == before + 1 } } == true)
        } finally {
            post("_test/flags", "isAppointmentBookingEnabled=false")
        }
    }

    /**
     * E2: from the wizard's free times, "Request" opens the request for another time (the service and a range), and
     * "Send request" sends it and closes. As the other adult, who links her own state-services profile on the way (once
     * E1 has linked Ivan's, his wizard asks for none).
     */
    @Test
    fun e2RequestAnotherTime() {
        val flow = freeTimes(StartJobs.signIn("79007654321"), "79007654321")
        val request = with(StartJobs) { flow.open("Request") }
        assertTrue(shows(request, "Therapist consultation"))
        with(StartJobs) { request.tap("Send request") }
        assertTrue("sent and closed", StartJobs.await { request.isFinishing.takeIf { it } } == true)
    }

    /** E9: the home's "Doctor on duty" card orders a call-back from the doctor on duty, confirmed first; the backend keeps it. */
    @Test
    fun e9DoctorOnDutyCallsBack() {
        val home = StartJobs.signIn()
        val duty = with(StartJobs) { home.open("Doctor on duty") }
        with(StartJobs) { duty.tap("Order") }
        StartJobs.pass(500)
        ArrayList<View>().also {
            StartJobs.dialog().window!!.decorView.findViewsWithText(it, "Events action confirm", View.FIND_VIEWS_WITH_TEXT)
        }.first().let { StartJobs.touch(it) }
        StartJobs.pass(2500)
        assertTrue(shows(duty, "The doctor on duty will call you back"))
    }

    /**
     * E5: a visit asks the questionnaire first; each "No" shows the next question, and the fourth goes on to the visit's
     * specialities in the wizard. A "Yes" shows where to call instead: its buttons dial the numbers they show.
     */
    @Test
    fun e5QuestionnaireBeforeAVisit() {
        val home = StartJobs.signIn()
        val flow = with(StartJobs) { home.open("Appointment") }
        fun button(survey: android.app.Activity, name: String) =
            StartJobs.await { survey.findViewById<View>(survey.resources.getIdentifier(name, "id", survey.packageName)) }!!
        val asked = with(StartJobs) { flow.open("Consultations visit") }
        assertTrue("the first question", shows(asked, "Do you have a fever, a cough or a sore throat?"))
        StartJobs.touch(button(asked, "question0BtnYes"))
        with(StartJobs) { asked.tap("+7 (000) 555-01-01") }
        val permission = org.robolectric.Shadows.shadowOf(asked).lastRequestedPermission!!
        org.robolectric.Shadows.shadowOf(asked.application).grantPermissions(*permission.requestedPermissions)
        asked.onRequestPermissionsResult(permission.requestCode, permission.requestedPermissions,
            IntArray(permission.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED })
        val call = generateSequence { org.robolectric.Shadows.shadowOf(asked.application).nextStartedActivity }
            .firstOrNull { it.action == android.content.Intent.ACTION_CALL }
        assertEquals("the insurance line dialled", "tel:+7 (000) 555-01-01", call?.data.toString())
        asked.onBackPressed()
        val survey = with(StartJobs) { flow.open("Consultations visit") }
        listOf("question0BtnNo", "questionOneBtnNo", "questionTwoBtnNo").forEach { StartJobs.touch(button(survey, it)) }
        assertTrue("each no shows the next question", shows(survey, "Have you been told to stay at home?"))
        survey.findViewById<View>(survey.resources.getIdentifier("questionThreeBtnNo", "id", survey.packageName)).let { StartJobs.touch(it) }
        StartJobs.pass(500)
        val visit = StartJobs.opened()
        StartJobs.pass(2500)
        assertTrue(StartJobs.await { survey.isFinishing.takeIf { it } } == true)
        assertTrue("the visit's specialities", shows(visit, "Cardiologist"))
    }

    /**
     * E8: "Doctor house call" opens the request for the patient's clinic; Send with no speciality and no address gets
     * the backend's field errors; a speciality of the clinic's, an address and two symptoms send it, and the success
     * screen shows what was asked.
     */
    @Test
    fun e8DoctorHouseCall() {
        val home = StartJobs.signIn()
        val form = with(StartJobs) { home.open("Doctor house call") }
        StartJobs.await { form.takeIf { shown(it, "North Clinic") } }!!
        fun field(name: String) = form.findViewById<android.widget.EditText>(form.resources.getIdentifier(name, "id", form.packageName))
        with(StartJobs) { form.tap("Send") }
        assertEquals("This value should not be blank.", StartJobs.await { field("fdhc_addressEdit").error }.toString())
        field("fdhc_doctorSpecializationEdit").let { StartJobs.touch(it) }
        StartJobs.pass(500)
        val picker = StartJobs.opened()
        StartJobs.await { picker.takeIf { shown(it, "Cardiologist") } }!!
        with(StartJobs) { picker.tap("Cardiologist") }
        org.robolectric.Shadows.shadowOf(picker).let { org.robolectric.Shadows.shadowOf(form).receiveResult(picker.intent, it.resultCode, it.resultIntent) }
        field("fdhc_addressEdit").setText("Northtown, 7 Elm Street")
        with(StartJobs) { form.tap("Heat"); form.tap("Cough"); form.tap("Send") }
        val done = StartJobs.opened()
        StartJobs.await { done.takeIf { shown(it, "Heat, Cough") } }!!
        assertTrue(shown(done, "Cardiologist") && shown(done, "Northtown, 7 Elm Street"))
    }

    /**
     * E10: the home's second-opinion card lists the doctors who take chats; a tap opens the doctor's chat (the backend has
     * no room yet: 404, so the app keeps a local one); an empty message is refused; the first text makes the room and shows.
     */
    @Test
    fun e10WriteToADoctorsChat() {
        val home = homeAgain(StartJobs.signIn())
        val search = with(StartJobs) { home.open("Second opinion action request") }
        // the doctors' rows are Compose's: they are measured when the screen draws a frame
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888))
        StartJobs.await { search.takeIf { shown(it, "Oleg"); it.window.decorView.draw(frame); "Oleg" in StartJobs.screenTexts(it) } }!!
        with(StartJobs) { search.tap("Oleg") }
        val chat = StartJobs.opened()
        fun view(name: String) = chat.findViewById<View>(chat.resources.getIdentifier(name, "id", chat.packageName))
        StartJobs.await(20000) { view("fcm_btn_send") }!!.let { StartJobs.touch(it) }
        assertTrue(StartJobs.await(20000) { chat.takeIf { shown(it, "Error message is empty") } } != null)
        (view("fcm_et_message") as android.widget.EditText).setText("Can I take ibuprofen?")
        // the refusal's snackbar lies over the send button: a person sends once it has gone
        StartJobs.await { chat.takeIf { !shown(it, "Error message is empty") } }!!
        view("fcm_btn_send").let { StartJobs.touch(it) }
        assertTrue(StartJobs.await(20000) { chat.takeIf { shown(it, "Oleg Sokolov") && shown(it, "Can I take ibuprofen?") } } != null)
    }

    /**
     * E7: the home's doctor-on-duty sheet counts down to the online doctor's video consultation on the first home after
     * the sign-in, as it comes (its answer may come before the sheet is set up), its row readable;
     * Cancel then No keeps it (the backend still lists the event); Cancel then Yes cancels the event, and the sheet goes and stays gone
     * when the home reloads on the cancel's push. Then the doctor now: with the programme's certificate activated,
     * "Doctors online" offers its doctor on duty; a speciality with no doctor free puts the patient in the queue, whose
     * sheet counts down; Cancel then Yes leaves the queue.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun e7CancelTheOnlineDoctorNow() {
        val home = StartJobs.signIn()
        fun id(name: String) = home.resources.getIdentifier(name, "id", home.packageName)
        val peek = { home.findViewById<View>(id("dods_bottom_sheet"))?.let { com.google.android.material.bottomsheet.BottomSheetBehavior.from(it).peekHeight } ?: -1 }
        val upcoming = { StartJobs.authorised("api/v2/doctors-online/events/upcoming?channels[]=video").inputStream.reader().readText() }
        StartJobs.dutySheet(home, "Video consultation start soon")
        // its row (laid out as it lay collapsed) reads: the title broken between words, the countdown apart from "Consultation"
        StartJobs.layOut()
        val title = home.findViewById<android.widget.TextView>(id("dods_mini_title"))
        assertTrue("the title breaks between words", (0 until title.layout.lineCount - 1).all { title.text[title.layout.getLineEnd(it) - 1].isWhitespace() })
        val (timer, button) = listOf("dods_mini_timer", "dods_mini_consultation_btn").map { android.graphics.Rect().also { r -> home.findViewById<View>(id(it)).getGlobalVisibleRect(r) } }
        assertTrue("the countdown apart from Consultation", !timer.isEmpty && timer.right < button.left)
        with(StartJobs) { home.tap("Cancel"); home.tap("No") }
        StartJobs.pass(1500)
        assertTrue("No keeps the sheet", peek() > 0 && !shown(home, "Yes") && upcoming().contains("Doctor on duty"))
        with(StartJobs) { home.tap("Cancel"); home.tap("Yes") }
        assertEquals("[]", StartJobs.await { upcoming().trim().takeIf { it == "[]" } })
        StartJobs.pass(3000)
        assertEquals("the sheet is gone after the reload", 0, StartJobs.await { peek().takeIf { it == 0 } } ?: peek())
        // the doctor now: the programme's certificate activated (N4's way: "Doctors online", "Activate program")
        fun programmes(offered: String) = StartJobs.await { org.robolectric.shadows.ShadowDialog.getLatestDialog()
            ?.takeIf { d -> d.isShowing && ArrayList<View>().also { d.window!!.decorView.findViewsWithText(it, offered, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown } }
            ?: null.also { with(StartJobs) { home.tap("Doctors online") }; StartJobs.pass(1500) } } ?: error("\"$offered\" was not offered")
        programmes("Activate program")
        val activation = StartJobs.opens { with(StartJobs) { home.tap("Activate program") } }
        fun field(name: String) = StartJobs.await { activation.findViewById<android.widget.EditText>(activation.resources.getIdentifier(name, "id", activation.packageName)) }!!
        StartJobs.type(field("fdoac_et_number"), "TM-0001")
        StartJobs.type(field("fdoac_et_code"), "4321")
        with(StartJobs) { activation.tap("Activate") }
        StartJobs.await { activation.takeIf { "User agreement" in StartJobs.screenTexts(it) } } ?: error("the certificate was not taken")
        with(StartJobs) { activation.tap("Accept") }
        StartJobs.pass(500)
        StartJobs.dialog().findViewById<View>(android.R.id.button1).let { StartJobs.touch(it) }
        // back from the programme's screen, and back again over the programmes' sheet the home still shows
        StartJobs.back(StartJobs.opened())
        // the home back on top shows its sheet again (hidden while the home was stopped under those screens)
        StartJobs.pass(1000)
        if (org.robolectric.shadows.ShadowDialog.getShownDialogs().any { it.isShowing }) StartJobs.back(home)
        // its doctor on duty, a speciality and a channel: no cardiologist is free now, so the patient waits in the queue
        val queue = { StartJobs.authorised("api/v2/doctors-online/queue").run { responseCode.also { disconnect() } } }
        homeAgain(home)
        programmes("Doctor on duty")
        with(StartJobs) { home.tap("Doctor on duty"); home.tap("Cardiologist"); home.tap("Consultations video") }
        assertEquals("in the queue", 200, StartJobs.await { queue().takeIf { it == 200 } })
        assertTrue("the home shows the wait at once", StartJobs.await { peek().takeIf { it > 0 && "Doctors online specialist search without dots" in StartJobs.screenTexts(home) } } != null)
        // the sheet counts down the wait over the feed; Cancel asks, Yes leaves the queue
        StartJobs.dutySheet(home, "Doctors online specialist search without dots")
        assertTrue("its countdown", StartJobs.screenTexts(home).any { Regex("\\d+ Minute short \\d+ Seconds").matches(it) } && shown(home, "Cardiologist"))
        assertTrue("the sheet hides the feed under it", home.findViewById<View>(id("dods_bottom_sheet")).background != null)
        with(StartJobs) { home.tap("Cancel") }
        assertTrue("the question", shown(home, "Cancel the consultation?"))
        with(StartJobs) { home.tap("Yes") }
        assertEquals("the queue left", 204, StartJobs.await { queue().takeIf { it == 204 } })
        // the doctor now can be asked again: its specialities, not the left queue's sheet
        StartJobs.await { peek().takeIf { it == 0 } }
        programmes("Doctor on duty")
        with(StartJobs) { home.tap("Doctor on duty") }
        assertTrue("the specialities again", StartJobs.await { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { d -> d.isShowing
            && ArrayList<View>().also { d.window!!.decorView.findViewsWithText(it, "Therapist", View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown } } } != null)
    }

    /**
     * E6: the clinic's booking offers a second opinion: one of two clinic groups, its terms accepted, a speciality, a
     * service (the paid one priced, the free one "Free") and a doctor make the request; the free one needs no payment, so
     * the request waits for the doctor and the flow's last screen shows it. The backend holds it until it is cancelled.
     * The paid one opens the payment with its sum.
     */
    @Test
    fun e6PaidOnlineConsultation() {
        val home = homeAgain(StartJobs.signIn())
        fun open(): android.app.Activity {
            val flow = with(StartJobs) { home.open("Appointment") }
            StartJobs.await { flow.takeIf { shown(it, "Consultations opinion") } }!!
            with(StartJobs) { flow.tap("Consultations opinion") }
            return StartJobs.await { StartJobs.next()?.takeIf { it.javaClass.simpleName == "DrabeBexFlowActivity" } }!!
        }
        var opinion = open()
        fun pick(text: String) = with(StartJobs) { await { opinion.takeIf { shown(it, text) } }!!.tap(text) }
        StartJobs.await { opinion.takeIf { shown(it, "North Dental group") } }!!
        pick("North Clinic group")
        pick("Accept")
        pick("Therapist")
        StartJobs.await { opinion.takeIf { shown(it, "Free") } }!!
        assertTrue("the paid service's price", shown(opinion, "1,800 RUB"))
        pick("Therapist review of test results")
        pick("Sokolov Oleg Igorevich")
        StartJobs.await { opinion.takeIf { shown(it, "Later") && shown(it, "Therapist review of test results") } }!!
        fun call(path: String, method: String = "GET") = StartJobs.authorised(path, method).inputStream.reader().readText()
        assertTrue(call("api/v2/doctors-online/state").contains("\"pending_doctor\""))
        call("api/v2/doctors-online/consultation/cancel", "POST")
        assertTrue(call("api/v2/doctors-online/state").contains("\"empty\""))
        // The paid service: its payment screen shows the sum (the card stand-ins leave it unpaid).
        opinion = open()
        listOf("North Clinic group", "Therapist", "Therapist second opinion", "Sokolov Oleg Igorevich").forEach(::pick)
        StartJobs.await { opinion.takeIf { shown(it, "Appointment pay") && shown(it, "1,800.00 RUB") } }!!
        assertTrue(call("api/v2/doctors-online/state").contains("\"pending_payment\""))
        call("api/v2/doctors-online/consultation/cancel", "POST")
    }
}
