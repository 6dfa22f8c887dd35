package jobs

import android.view.View
import android.widget.EditText
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import start.StartJobs
import start.StartJobs.opens
import start.StartJobs.tap

/** Area D: clinics, each job from the home that the sign-in opens. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ClinicJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    @After fun nothingLeft() = StartJobs.reset()

    /**
     * D2, D3: the clinics tab lists my clinic, and a pull down on the list asks the backend again (North Clinic, made a
     * favourite from another device meanwhile, is held so); its card opens the clinic's profile with its site, contacts,
     * campaign and branch, where its star (off) makes it a favourite on the backend.
     */
    @Test
    fun d2d3MyClinicOpensItsProfile() {
        val home = clinicsTab()
        fun favourite() = io.realm.Realm.getDefaultInstance().use { realm -> me.ondoc.data.wrappers.ClinicModelWrapper
            .findAllByType(realm, me.ondoc.data.wrappers.ClinicWrapperType.MY).firstOrNull { it.model?.id == 1L }?.model?.isFavorite }
        fun unfavourite() = StartJobs.authorised("api/v2/clinics/1/favorites", "DELETE").responseCode
        assertEquals(200, StartJobs.authorised("api/v2/clinics/1/favorites", "PUT").responseCode)
        try {
            val feed = home.findViewById<View>(home.resources.getIdentifier("fco_rv_clinics_feed", "id", home.packageName))
            assertTrue("the pull shows the spinner", StartJobs.pull(home, feed))
            assertTrue("the pull asks for my clinics again", StartJobs.await { favourite()?.takeIf { it } } != null)
        } finally {
            unfavourite()
        }
        val profile = opens { home.tap("North Clinic") }.also { StartJobs.shows(it, "North Clinic Dental") }
        assertEquals("SyneTecActivity", profile.javaClass.simpleName)
        for (shown in listOf("https://north.clinic.example", "CALL ME BACK", "Check-up week", "North Clinic Dental")) {
            assertTrue("the profile shows $shown: ${StartJobs.screenTexts(profile)}", StartJobs.shows(profile, shown))
        }
        // Its star, the top bar's right icon (no text, no id), tapped: the backend holds the clinic a favourite.
        fun held() = Regex("\"isFavorite\":\\s*(\\w+)").find(StartJobs.authorised("api/v2/clinics/1").inputStream.reader().readText())?.groupValues?.get(1)
        try {
            StartJobs.tapAt(profile, 664f, 56f)
            assertEquals("the star's tap makes North Clinic a favourite (the backend's isFavorite)", "true", StartJobs.await { held()?.takeIf { it == "true" } } ?: held())
        } finally {
            unfavourite()
        }
    }

    /** D1: the home's find-my-clinic card opens the clinic search (it needs Play services): a name of none finds nothing, a part of a name its clinic. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the start's screen: my clinics and all clinics above the fold
    fun d1FindAClinicByName() {
        StartJobs.playServices()
        val home = StartJobs.signIn()
        val choices = dialogOf { home.tap("Add your clinic") }
        val search = opens { ArrayList<View>().also { choices.window!!.decorView.findViewsWithText(it, "Find clinic", View.FIND_VIEWS_WITH_TEXT) }
            .first().let { StartJobs.touch(it) } }
        assertTrue(StartJobs.await { StartJobs.screenTexts(search).takeIf { it.containsAll(listOf("North Clinic", "North Clinic Dental")) } } != null)
        val query = search.findViewById<EditText>(search.resources.getIdentifier("search_et_query", "id", search.packageName))
        // The search's watcher lets its first query go (dropCount 1), as the run's first typing shows.
        for ((text, found) in listOf("dent" to null, "zzz" to listOf("No result were found"), "dent" to listOf("North Clinic Dental"))) {
            // Key by key, as typed (the app runs between keys): the empty view's text follows the field's first key.
            query.setText("")
            text.forEach { query.append("$it"); StartJobs.pass(50) }
            fun shown() = StartJobs.screenTexts(search).filter { it == "No result were found" || it.startsWith("North Clinic") }
            if (found != null) assertEquals(found, StartJobs.await { shown().takeIf { it == found } } ?: shown()) else StartJobs.pass(2000)
        }
    }

    /**
     * C8: the clinic filter's metro row, once a city is picked, offers the city's stations; the two picked show in the filter;
     * applied, the clinic picker lists the city's clinics at those stations.
     */
    @Test
    fun c8MetroStationsInTheClinicFilter() {
        StartJobs.playServices()
        val home = StartJobs.signIn()
        val choices = dialogOf { home.tap("Add your clinic") }
        // The clinic picker (the dialog's "Select clinic") has the search's filter; "Find clinic" has none.
        val search = opens { ArrayList<View>().also { choices.window!!.decorView.findViewsWithText(it, "Select clinic", View.FIND_VIEWS_WITH_TEXT) }
            .first().let { StartJobs.touch(it) } }
        fun touch(screen: android.app.Activity, id: String) =
            opens { StartJobs.touch(screen.findViewById<View>(screen.resources.getIdentifier(id, "id", screen.packageName)) ?: throw StartJobs.Unreachable("no $id yet")) }
        val filter = touch(search, "fcsr_btn_filter")
        // A picker's result goes back to the screen that started it for one.
        fun done(picker: android.app.Activity, to: android.app.Activity) {
            StartJobs.await { picker.takeIf { it.isFinishing } }!!
            shadowOf(to).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        }
        val cities = touch(filter, "ffcn_container_city")
        cities.tap("Northtown")
        done(cities, filter)
        val stations = opens { filter.tap("All metro stations") }
        val shown = StartJobs.await { StartJobs.screenTexts(stations).takeIf { "North Station" in it } }
        assertTrue("the city's three stations show: $shown", shown != null && shown.containsAll(listOf("Central Square", "Elm Park", "North Station")))
        for (choice in listOf("Elm Park", "North Station")) stations.tap(choice)
        stations.tap("Select")
        done(stations, filter)
        val texts = StartJobs.await { StartJobs.screenTexts(filter).takeIf { "North Station" in it } }
        assertTrue("the filter shows both stations: ${StartJobs.screenTexts(filter)}", texts != null && "Elm Park" in texts)
        // Northtown's clinic by North Station (North Clinic, 1 Main Street) is listed; its Dental branch, by neither, is not.
        filter.tap("Apply filter")
        done(filter, search)
        val listed = StartJobs.await { StartJobs.screenTexts(search).takeIf { "North Clinic" in it } }
        assertTrue("the picker lists Northtown's North Clinic alone: ${StartJobs.screenTexts(search)}",
            listed != null && "1 Main Street" in listed && "North Clinic Dental" !in listed)
        // Opened again, the filter keeps the city's metro row with both stations, and the row opens the stations again.
        val again = touch(search, "fcsr_btn_filter")
        val kept = StartJobs.await { StartJobs.screenTexts(again).takeIf { "North Station" in it } }
        assertTrue("the filter opened again shows both stations: ${StartJobs.screenTexts(again)}", kept != null && "Elm Park" in kept)
        val more = touch(again, "ffcn_container_subways")
        assertTrue(StartJobs.await { StartJobs.screenTexts(more).takeIf { "Central Square" in it } } != null)
    }

    /** D9: a clinic's call-back asks for a time; a day that has passed is refused, a later one placed (and said so); a next tap says it stands. */
    @Test
    fun d9ClinicCallsBackAtThePickedTime() {
        val profile = myClinic()
        // CALL beside CALL ME BACK has its width: a finger on it calls the clinic (its phone shown), no screen opens.
        profile.tap("CALL")
        assertEquals("+7 495 000-00-01", StartJobs.await { StartJobs.message(profile) })
        val day = 86_400_000L
        for ((date, said) in listOf(System.currentTimeMillis() - day to "Pick a later window", System.currentTimeMillis() + day to "Callback request success")) {
            val later = opens { profile.tap("CALL ME BACK") } as androidx.fragment.app.FragmentActivity
            // The day the date dialog hands back (yesterday, then tomorrow); the wheels keep the hour and minute of now.
            later.supportFragmentManager.fragments.filterIsInstance<datepicker.DatePickerHost>().single().onDatePicked(1, java.util.Date(date))
            later.tap("Request callback")
            shadowOf(profile).receiveResult(later.intent, shadowOf(later).resultCode, shadowOf(later).resultIntent)
            StartJobs.pass(1500)
            assertEquals(said != null, said != null && StartJobs.shows(profile, said))
            // The snackbar (the success's too) holds the next message back for its real 4 s.
            Thread.sleep(4500)
            StartJobs.pass(500)
        }
        profile.tap("CALL ME BACK")
        assertTrue(StartJobs.shows(profile, "Callback request success"))
    }

    /**
     * D4: the clinic I entered myself (isPatientAllowedEdit) is renamed through its profile's edit sheet (PUT clinics/{id})
     * and removed through the sheet's delete (DELETE clinics/{id}), which leaves my list without it; a clinic added by its
     * connection code: an empty and a wrong code are refused on the field, the right one lists it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the start's screen: the sheet shows its fields and buttons whole
    fun d4AddAClinicByItsConnectionCode() {
        val home = clinicsTab()
        val own = opens { home.tap("Family Dental Office") }
        // The sheet is a window of its own: every window on screen is looked through.
        fun shown() = StartJobs.screenWindows().flatMap { StartJobs.nodes(it) }
        // The top bar's edit is an icon (the first of its right-hand icons), shown for a clinic I entered.
        fun edit() = StartJobs.touch(StartJobs.await { StartJobs.draw(own); shown().filter { androidx.compose.ui.semantics.SemanticsActions.OnClick in it.config &&
            androidx.compose.ui.semantics.SemanticsProperties.Role in it.config && StartJobs.allNodes(it).none { n -> androidx.compose.ui.semantics.SemanticsProperties.Text in n.config } &&
            it.boundsInRoot.left > own.window.decorView.width / 2 }.minByOrNull { it.boundsInRoot.left } }!!)
        edit()
        assertTrue("the edit sheet opens: ${StartJobs.screenTexts(own)}", StartJobs.shows(own, "Delete clinic"))
        // Typed as the start's `type` types into a Compose field (its first field is the name).
        val title = StartJobs.await { shown().firstOrNull { androidx.compose.ui.semantics.SemanticsActions.SetText in it.config } }!!
        StartJobs.type(title, "Family Dental Care")
        StartJobs.layOut() // the sheet's window laid out, as a screen's frame does
        own.tap("SAVE")
        assertTrue("the profile shows the new name", StartJobs.await { StartJobs.screenTexts(own).takeIf { "Family Dental Care" in it && "SAVE" !in it } } != null)
        edit()
        StartJobs.layOut() // the sheet's window laid out, as a screen's frame does
        own.tap("Delete clinic")
        StartJobs.pass(500)
        own.tap("DELETE")
        assertTrue("the clinic is removed and its profile closes", StartJobs.await { own.takeIf { it.isFinishing } } != null)
        assertTrue("my list no longer holds it", StartJobs.await { StartJobs.screenTexts(home).takeIf { "North Clinic" in it && it.none { t -> t.startsWith("Family Dental") } } } != null)
        val choices = dialogOf { home.tap("Add") } as androidx.appcompat.app.AlertDialog
        val sheet = dialogOf { StartJobs.touch(choices.listView.getChildAt(1) ?: throw StartJobs.Unreachable("no choices yet")) }
        val code = sheet.findViewById<EditText>(home.resources.getIdentifier("facbp_code_edit", "id", home.packageName))
        for ((typed, refused) in listOf("" to "This value should not be blank.", "WRONG-1" to "Unknown code", "NORTH-DENT" to null)) {
            code.setText(typed)
            sheet.findViewById<View>(home.resources.getIdentifier("facbp_add_btn", "id", home.packageName)).let { StartJobs.touch(it) }
            // The field keeps its last refusal until the next answer comes.
            if (refused != null) assertEquals(refused, StartJobs.await { code.error?.toString()?.takeIf { it == refused } } ?: code.error?.toString())
        }
        assertTrue(StartJobs.await { sheet.takeIf { !it.isShowing } } != null)
        val list = StartJobs.opened()
        assertTrue(StartJobs.shows(list, "North Clinic Dental"))
    }

    /** D6: the clinic's price list shows a section a speciality; a section lists its services with their prices. */
    @Test
    fun d6PriceListSectionsAndTheirServices() {
        val clinic = myClinic()
        val sections = opens { clinic.tap("Clinic price list") }
        assertTrue(StartJobs.await { StartJobs.screenTexts(sections).takeIf { it.containsAll(listOf("Therapist", "Cardiologist")) } } != null)
        val services = opens { sections.tap("Cardiologist") }
        assertTrue(StartJobs.await { StartJobs.screenTexts(services).takeIf { it.containsAll(listOf("Cardiologist consultation", "2,500 RUB")) } } != null)
    }

    /** D8: a review of the clinic of an ended visit: no marks are refused, marks and a comment are sent. */
    @Test
    fun d8ReviewTheClinicOfAnEndedVisit() {
        val clinic = myClinic()
        branch(clinic)
        val form = opens { clinic.tap("Leave review") }
        fun <T : View> view(name: String): T = form.findViewById(form.resources.getIdentifier(name, "id", form.packageName))
        val send = form.findViewById<View>(android.R.id.button1)
        // Send tapped until the refusal shows (a form tapped before it is ready sends nothing), not once more after it.
        assertTrue(StartJobs.await { form.takeIf { "From 1 to 5" in StartJobs.screenTexts(it) } ?: null.also { StartJobs.touch(send); StartJobs.pass(500) } } != null)
        for (name in listOf("lfdr_rgb_rating1", "lfdr_rgb_rating2", "lfdr_rgb_rating3")) view<android.widget.RatingBar>(name).rating = 4f
        view<android.widget.RadioButton>("lfdr_rb_yes").isChecked = true
        form.findViewById<EditText>(android.R.id.input).setText("Friendly and on time")
        send.let { StartJobs.touch(it) }
        assertTrue("the sent review closes the form", StartJobs.await { form.takeIf { it.isFinishing } } != null)
        // Its confirmation's bar (queued behind the refusal's) ends with the form, as on a device; the backend holds the
        // review: another for the same visit is refused.
        val again = StartJobs.authorised("api/v2/clinics/2/reviews", "POST", "{}").run { "$responseCode " + errorStream?.reader()?.readText() }
        assertTrue(again, again.startsWith("400") && "Review after a visit that has ended" in again)
    }

    /** D7: a clinic with more than two other branches offers all their addresses; a branch's profile lists its medical directions. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the start's screen: the sheet shows its fields and buttons whole
    fun d7BranchListsItsMedicalDirections() {
        val clinic = myClinic()
        // The addresses' link is at the page's end: a finger's swipes up bring it into view.
        val size = clinic.window.decorView.let { it.width.toFloat() to it.height.toFloat() }
        repeat(6) { StartJobs.drag(clinic, size.first / 2, size.second * 0.85f, size.first / 2, size.second * 0.15f); StartJobs.pass(300) }
        clinic.tap("View all addresses")
        assertTrue("all the other branches are listed, each by its address alone (as the seed holds all five)", StartJobs.await { StartJobs.screenTexts(clinic).takeIf { it.containsAll(listOf("North Clinic Parkside", "3 Park Avenue")) } } != null)
        StartJobs.back(clinic)
        branch(clinic)
        val directions = opens { clinic.tap("Clinic directions") }
        assertTrue(StartJobs.await { StartJobs.screenTexts(directions).takeIf { it.containsAll(listOf("Dentist", "Therapist")) } } != null)
    }

    /**
     * D5: connecting to a clinic starts from the patient's data: Connect saves them and goes on to the clinic step (the
     * configuration's registration steps hold "clinic"): a wrong code is refused on its field, the clinic's code links my
     * record there and goes on to the home.
     */
    @Test
    fun d5ConnectToAClinicSavesMyData() {
        val home = clinicsTab()
        val choices = dialogOf { home.tap("Add") } as androidx.appcompat.app.AlertDialog
        val connect = opens { StartJobs.touch(choices.listView.getChildAt(0) ?: throw StartJobs.Unreachable("no choices yet")) }
        connect.findViewById<EditText>(connect.resources.getIdentifier("fcn_et_first_name", "id", connect.packageName)).setText("Ivan")
        connect.tap("Connect")
        val code = StartJobs.await { connect.findViewById<EditText>(connect.resources.getIdentifier("frcc_et_code", "id", connect.packageName))?.takeIf { it.isShown } }!!
        val skip = connect.findViewById<android.widget.Button>(connect.resources.getIdentifier("frcc_btn_skip", "id", connect.packageName))
        assertEquals("Skip", skip.text.toString())
        assertTrue("the code field above the buttons", code.bottom <= skip.top)
        for ((typed, refused) in listOf("NORTH-9" to "Unknown code", "NORTH-RIVER" to null)) {
            StartJobs.type(code, typed)
            StartJobs.touch(connect.findViewById(connect.resources.getIdentifier("frcc_btn_connect", "id", connect.packageName)))
            if (refused != null) assertEquals(refused, StartJobs.await { code.error?.toString()?.takeIf { it == refused } } ?: code.error?.toString())
        }
        assertEquals("PatientHomeActivity", StartJobs.await { StartJobs.next() }?.javaClass?.simpleName)
    }

    /** D10: Settings' clinics' access lists the groups that see my data; a group shows my ids there and its branches' access:
     *  my id is unlinked after its confirmation; extended access for the branch then without my id is refused. */
    @Test
    fun d10ClinicGroupsThatSeeMyData() {
        val home = StartJobs.signIn()
        StartJobs.menu(home)
        home.tap("Nav item settings")
        val groups = opens { StartJobs.touch(home.findViewById<View>(home.resources.getIdentifier("fs_btn_sharing_privacy_clinics", "id", home.packageName))
            ?: throw StartJobs.Unreachable("no settings yet")) }
        StartJobs.shows(groups, "Southport Diagnostics")
        assertTrue(StartJobs.screenTexts(groups).contains("North Clinic group"))
        groups.tap("North Clinic group")
        assertTrue(StartJobs.shows(groups, "ID: 100184"))
        groups.tap("Disconnect")
        StartJobs.pass(1000)
        groups.tap("Unlink, keep its data")
        assertTrue(StartJobs.await { "gone".takeIf { "ID: 100184" !in StartJobs.screenTexts(groups) } } != null)
        // North Clinic (the one branch with extended access), left without my id there whatever ids other branches hold,
        // is revoked to basic; extended again is refused.
        // (the open group keeps the access it loaded: opened again, it shows the backend's)
        StartJobs.back(groups)
        groups.tap("North Clinic group")
        fun list() = groups.findViewById<androidx.recyclerview.widget.RecyclerView>(groups.resources.getIdentifier("rv_privacy_details", "id", groups.packageName))
        fun id(name: String) = groups.resources.getIdentifier(name, "id", groups.packageName)
        fun northClinicAccess() = StartJobs.await { StartJobs.draw(groups); val list = list(); (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<android.widget.TextView>(id("tv_clinic_name"))?.text?.toString() == "North Clinic" }?.findViewById<android.widget.TextView>(id("tv_access_level")) }!!
        StartJobs.await { northClinicAccess().takeIf { it.text.toString() == "Basic access" } }!!.let { StartJobs.touch(it) }
        assertTrue(StartJobs.shows(groups, "No patient ID at this branch: basic access only"))
    }

    /** D10: the group's Enter code opens the connect-by-code screen: a wrong code is refused on its field, a clinic's code
     *  links my record there, and the group then shows my new id beside the one I had. */
    @Test
    fun d10_grantAccessByCode() {
        val groups = northClinicGroup("79007654321", "ID: 100377")
        val connect = opens { groups.tap("Enter code") }
        val code = connect.findViewById<EditText>(connect.resources.getIdentifier("fcc_et_activation_code", "id", connect.packageName))
        StartJobs.type(code, "WRONG-1")
        connect.tap("Connect")
        assertEquals("Unknown code", StartJobs.await { code.error?.toString() })
        StartJobs.type(code, "NORTH-DENT")
        connect.tap("Connect")
        assertTrue(StartJobs.await { connect.takeIf { it.isFinishing } } != null)
        // The reloaded list, row by row (a row shows when a finger drags the list to it).
        val list = groups.findViewById<androidx.recyclerview.widget.RecyclerView>(groups.resources.getIdentifier("rv_privacy_details", "id", groups.packageName))
        val ids = StartJobs.await {
            rows(groups, list).filter { it.startsWith("ID: ") }.toSet().takeIf { it.size == 2 }
        }
        assertTrue("my ids: $ids", ids != null && "ID: 100377" in ids)
    }

    /** What [activity] shows while a finger drags [list] to its top, then to its end. */
    private fun rows(activity: android.app.Activity, list: androidx.recyclerview.widget.RecyclerView): List<String> =
        listOf(false, true).flatMap { forward -> StartJobs.drags(activity, list, forward) { StartJobs.draw(activity); StartJobs.screenTexts(activity) } }

    /** Settings' clinics' access of the account [phone]: the North Clinic group, once it shows my [id] there. */
    private fun northClinicGroup(phone: String, id: String): android.app.Activity {
        val home = StartJobs.signIn(phone)
        StartJobs.menu(home)
        home.tap("Nav item settings")
        val groups = opens { StartJobs.touch(home.findViewById<View>(home.resources.getIdentifier("fs_btn_sharing_privacy_clinics", "id", home.packageName))
            ?: throw StartJobs.Unreachable("no settings yet")) }
        assertTrue(StartJobs.shows(groups, "North Clinic group"))
        groups.tap("North Clinic group")
        assertTrue(StartJobs.shows(groups, id))
        return groups
    }

    /** D10 for an account without personal data: Enter code asks for them first (a birthday too); saved, the code step
     *  follows and links me. */
    @Test
    fun d10_enterCodeAfterMyPersonalData() {
        val groups = northClinicGroup("79005550130", "ID: 100150")
        val connect = opens { groups.tap("Enter code") }
        fun <T : View> view(name: String): T = connect.findViewById(connect.resources.getIdentifier(name, "id", connect.packageName))
        assertTrue(StartJobs.shows(connect, "Next"))
        StartJobs.type(view("fcpd_et_first_name"), "Lev")
        StartJobs.type(view("fcpd_et_last_name"), "Belov")
        connect.tap("Next")
        assertEquals("Enter your birthday", StartJobs.await { StartJobs.message(connect) })
        view<View>("fcn_et_birthday").let { StartJobs.touch(it) }
        assertTrue(StartJobs.shows(connect, "OK"))
        connect.tap("OK")
        StartJobs.await { view<android.widget.TextView>("fcn_et_birthday").text.takeIf { it.matches(Regex("\\d\\d\\.\\d\\d\\.\\d{4}")) } }!!
        connect.tap("Next")
        assertTrue(StartJobs.shows(connect, "Belov Lev"))
        StartJobs.type(view("fcc_et_activation_code"), "NORTH-DENT")
        connect.tap("Connect")
        assertTrue(StartJobs.await { connect.takeIf { it.isFinishing } } != null)
        // My new id at the Dental branch shows beside the one I had (the list's rows, each dragged into view).
        val list = groups.findViewById<androidx.recyclerview.widget.RecyclerView>(groups.resources.getIdentifier("rv_privacy_details", "id", groups.packageName))
        assertTrue(StartJobs.await { rows(groups, list).filter { it.startsWith("ID: ") }.toSet().takeIf { it.size == 2 } } != null)
    }

    /** The home on its clinics tab, its list loaded. */
    private fun clinicsTab(): android.app.Activity = StartJobs.signIn().also { StartJobs.tab(it, "nav_item_clinics", "Add") }

    /** My clinic's profile, opened from the clinics tab, once its branches (a late answer) show. */
    private fun myClinic(): android.app.Activity {
        val home = clinicsTab()
        return opens { home.tap("North Clinic") }.also { StartJobs.shows(it, "North Clinic Dental") }
    }

    /** The branch North Clinic Dental of [clinic]'s profile, opened in the same screen (its own navigation) and shown
     *  with its site (tapped again when its row's tap went nowhere). */
    private fun branch(clinic: android.app.Activity) {
        StartJobs.again("the branch did not open", { clinic.tap("North Clinic Dental") }) { clinic.takeIf { "https://dental.clinic.example" in StartJobs.screenTexts(it) } }
    }

    /** The dialog that [tap] shows: tapped again when none came within 3 s (a tap that went nowhere). */
    private fun dialogOf(tap: () -> Unit): android.app.Dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().let { before ->
        StartJobs.again("no dialog showed", tap) { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing } } }
}
