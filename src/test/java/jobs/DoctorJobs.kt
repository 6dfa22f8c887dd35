package jobs

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import start.StartJobs
import start.StartJobs.opens
import start.StartJobs.open
import start.StartJobs.tap

/** Area C: doctors, each job from the home that the sign-in opens. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DoctorJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    @After fun nothingLeft() = StartJobs.reset()

    private fun personalDoctorProfile(): android.app.Activity {
        val home = StartJobs.signIn()
        // Tapped until it opens (the home swiped up between tries, as a person brings the widget into view); the
        // profile once its doctor (a late answer) shows.
        return home.open("Insurance program personal doctor").also { StartJobs.shows(it, "Petrova Anna Ivanovna") }
    }

    /**
     * C3 (through C7's personal-doctor widget): the doctor's profile shows the visit price, the first of the doctor's
     * clinics, the lectures and the doctor's access; its about sheet the spoken languages by name, the education (its
     * title shows only over a text) and the publication.
     */
    @Test
    fun c3DoctorProfileShowsClinicsPricesEducationAndLectures() {
        val profile = personalDoctorProfile()
        assertEquals("DoctorProfileActivity", profile.javaClass.simpleName)
        for (shown in listOf("Petrova Anna Ivanovna", "1,500 RUB", "North Clinic", "Doctors lectures", "Extended access")) {
            assertTrue("the profile shows $shown: ${StartJobs.screenTexts(profile)}", StartJobs.shows(profile, shown))
        }
        profile.tap("Doctor description")
        val about = StartJobs.await { StartJobs.screenTexts(profile).takeIf { "Language: Russian, English" in it } }
        assertTrue("the about sheet shows the languages, the education and the publication: ${StartJobs.screenTexts(profile)}",
            about != null && "Education" in about && "Northtown Medical Journal, 2019" in about)
        // The sheet closed, "MAKE AN APPOINTMENT" opens the booking wizard with this doctor: his visit types.
        StartJobs.back(profile)
        val booking = opens { profile.tap("MAKE AN APPOINTMENT") }
        assertEquals("AppointmentFlowActivity", booking.javaClass.simpleName)
        assertTrue("the wizard offers the doctor's visit types: ${StartJobs.screenTexts(booking)}", StartJobs.shows(booking, "Consultations visit"))
    }

    /** C4 (reading): the profile's "view all" opens the doctor's published reviews, newest first, with author and mark. */
    @Test
    fun c4DoctorReviewsListNewestFirst() {
        val profile = personalDoctorProfile()
        profile.tap("Doctor reviews view all")
        StartJobs.pass(500)
        val reviews = StartJobs.next() ?: profile
        // The reviews come with a network answer: awaited with their author and mark.
        val texts = StartJobs.await { StartJobs.screenTexts(reviews).takeIf { t -> "Olga I." in t && "3.7" in t &&
            t.any { "Good doctor, the visit started late." in it } && t.any { it.startsWith("Listened carefully") } } } ?: StartJobs.screenTexts(reviews)
        val olga = texts.indexOfFirst { "Good doctor, the visit started late." in it }
        val maria = texts.indexOfFirst { it.startsWith("Listened carefully") }
        assertTrue("both reviews show, newest first: $texts", olga >= 0 && maria > olga)
        assertTrue("the author and mark show: $texts", "Olga I." in texts && "3.7" in texts)
    }

    /** The home's search field: [typed] into the doctor search, then the [speciality] it suggests, which lists its doctors. */
    private fun doctorsOf(typed: String, speciality: String, before: (android.app.Activity, android.widget.EditText) -> Unit = { _, _ -> }): android.app.Activity {
        val home = StartJobs.signIn()
        val search = opens { StartJobs.touch(home.findViewById<android.view.View>(home.resources.getIdentifier("fh_container_search", "id", home.packageName))!!) }
        // The field a person sees labelled "Search doctors" (the search box's own)
        val field = labelled(search)!!.editText!!
        before(search, field)
        StartJobs.type(field, typed)
        StartJobs.await { StartJobs.draw(search); search.takeIf { speciality in StartJobs.screenTexts(it) } }
        search.tap(speciality)
        return search
    }

    private fun labelled(search: android.app.Activity) = StartJobs.await { StartJobs.draw(search); StartJobs.allViews(search.window.decorView)
        .filterIsInstance<com.google.android.material.textfield.TextInputLayout>().firstOrNull { it.hint?.toString() == "Search doctors" && StartJobs.drawn(it) } }

    /** C1: the search's speciality suggestion, right under its field, lists that speciality's doctors: both therapists; the time filter
     *  narrows their free times; the type filter, in words, the cardiologist's list. A found doctor's star (C5's favourite) keeps
     *  what its tap set through other queries, and her card shows the same. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the start's screen: the filter bar and the list below the search's fields
    fun c1FindDoctorsBySpeciality() {
        // The suggestions follow each typed text without Done (a frame laid out, StartJobs.draw): no row of the text before stays.
        val search = doctorsOf("Ther", "Therapist") { search, field ->
            // No blank band: the first speciality row stands right under the labelled field.
            val list = { search.findViewById<RecyclerView>(search.resources.getIdentifier("rv_search_results", "id", search.packageName)) }
            // how far [view]'s top stands below [above]'s bottom on screen
            fun below(view: android.view.View, above: android.view.View) = IntArray(2).also { view.getLocationOnScreen(it) }[1] - IntArray(2).also { above.getLocationOnScreen(it) }[1] - above.height
            // (the grid's specialities awaited: words typed over its loading rows would race its first page)
            val row = StartJobs.await { StartJobs.draw(search); list()?.getChildAt(0)?.takeIf { "Therapist" in StartJobs.screenTexts(search) } }!!
            val gap = below(row, field)
            assertTrue("the first speciality stands right under the field, not $gap px below it", gap < 40)
            fun follows(text: String, shown: String, vararg gone: String) {
                StartJobs.type(field, text)
                if (text == "zzz") StartJobs.done(field)
                val texts = StartJobs.await { StartJobs.draw(search); StartJobs.screenTexts(search).takeIf { t -> shown in t && gone.none { it in t } } }
                assertTrue("\"$text\" shows $shown, none of ${gone.toList()}: ${StartJobs.screenTexts(search)}", texts != null)
            }
            // Petrova made a favourite (as from another device) before the search.
            assertEquals(200, StartJobs.authorised("api/v2/doctors/1/favorites", "PUT").responseCode)
            // Nor over a found doctor: the first doctor's row (a divider may stand before it) shows its favourite right under the row above it.
            follows("Ther", "Petrova Anna Ivanovna", "Cardiologist")
            val rows = list()!!
            val at = (0 until rows.childCount).first { rows.getChildViewHolder(rows.getChildAt(it)) is app.doctors.DoctorViewHolder }
            val band = below((rows.getChildViewHolder(rows.getChildAt(at)) as app.doctors.DoctorViewHolder).binding.favorite, rows.getChildAt(at - 1))
            assertTrue("the first found doctor stands right under the row above it, not $band px below it", band < 40)
            // Her star shows her a favourite; a tap turns it off, and it stays off after other queries.
            fun star() = StartJobs.await { StartJobs.draw(search); (0 until rows.childCount).map { rows.getChildViewHolder(rows.getChildAt(it)) }
                .filterIsInstance<app.doctors.DoctorViewHolder>().firstOrNull { it.binding.name.text == "Petrova Anna Ivanovna" } }!!.binding.favorite
            fun on() = org.robolectric.Shadows.shadowOf(star().drawable).createdFromResId == search.resources.getIdentifier("ic_favorite_on_accent", "drawable", search.packageName)
            assertTrue("a favourite's star shows on", on())
            StartJobs.touch(star())
            assertTrue("a tap turns it off", StartJobs.await { true.takeIf { !on() } } == true)
            // The tap changes her row alone: the Therapist row (id 1, as hers) stays over her one row (each doctor's row shows Therapist too).
            fun therapists() = StartJobs.screenTexts(search).filter { it == "Therapist" || it == "Petrova Anna Ivanovna" }
            val kept = listOf("Therapist", "Petrova Anna Ivanovna", "Therapist", "Therapist")
            assertTrue("the Therapist row stays over her one row: ${therapists()}", StartJobs.await { StartJobs.draw(search); therapists().takeIf { it == kept } } != null)
            follows("Card", "Cardiologist", "Therapist")
            follows("Kuzn", "Kuznetsova Vera", "Cardiologist")
            follows("Ther", "Petrova Anna Ivanovna", "Kuznetsova Vera")
            assertTrue("her star turned off stays off after another query", !on())
            follows("zzz", "We did not find doctors for parameters", "Therapist", "Kuznetsova Vera")
        }
        // Her found doctors' card shows her star off too.
        val card = StartJobs.await { (search.findViewById<RecyclerView>(search.resources.getIdentifier("rv_search_results", "id", search.packageName))?.adapter
            as? app.doctors.FoundDoctorsAdapter)?.currentList?.filterIsInstance<doctorsearch.vm.SearchListItem.FoundDoctorItem>()
            ?.firstOrNull { it.doctorDetails.fullName == "Petrova Anna Ivanovna" } }
        assertEquals("her card's star", profiledomain.FavoriteState.Available.NotInFavorite, card?.doctorDetails?.favoriteState)
        val names = mutableSetOf<String>()
        // The list shows one doctor's card at a time: a finger drags it on to the next.
        StartJobs.await {
            StartJobs.draw(search)
            names += StartJobs.screenTexts(search).filter { it == "Petrova Anna Ivanovna" || it == "Sokolov Oleg Igorevich" }
            StartJobs.search(search)
            names.takeIf { it.size == 2 }
        }
        assertEquals("both therapists are found", setOf("Petrova Anna Ivanovna", "Sokolov Oleg Igorevich"), names)
        assertTrue("no Add new doctor over the found doctors", "Add new doctor" !in StartJobs.screenTexts(search))
        // The type filter in words (the configuration offers visits and video), and no button without words.
        assertTrue("the types show: ${StartJobs.screenTexts(search)}", "Consultations visit" in StartJobs.screenTexts(search) && "Consultations video" in StartJobs.screenTexts(search))
        assertTrue("no untitled button", StartJobs.allViews(search.window.decorView).none { it is android.widget.Button && StartJobs.drawn(it) && it.text.isBlank() })
        // The time filter: neither has free time in the evening (from 18:00 on today's date), so no lane shows a time.
        search.findViewById<android.view.View>(search.resources.getIdentifier("tv_time", "id", search.packageName))!!.let { StartJobs.touch(it) }
        StartJobs.pass(1000)
        search.tap("Doctor search time evening")
        // (the list before the filter's answer still shows its times: awaited until the filtered lanes show none)
        val evening = StartJobs.await { StartJobs.draw(search); StartJobs.screenTexts(search).takeIf { t -> "Nearest appointment" in t && t.none { Regex("\\d\\d:\\d\\d").matches(it) } } }
        assertTrue("no free time in the evening: ${StartJobs.screenTexts(search)}", evening != null)
        // The found doctors' field, showing the speciality, leads back to the search's labelled field
        StartJobs.touch(StartJobs.allViews(search.window.decorView).first { it.id == search.resources.getIdentifier("et_search_input", "id", search.packageName) && StartJobs.drawn(it) })
        val field = labelled(search)
        assertTrue("back to the search", field != null)
        // Searched again: Smirnov, the cardiologist, takes visits alone. Each type a tap turns on, then off: video alone finds
        // nobody, visit or video finds him, video alone again nobody, no type (the whole list) him.
        StartJobs.type(field!!.editText!!, "Card")
        StartJobs.await { StartJobs.draw(search); search.takeIf { StartJobs.screenTexts(it).let { t -> "Cardiologist" in t && "Therapist" !in t } } }
        search.tap("Cardiologist")
        for ((type, found) in listOf("Consultations video" to false, "Consultations visit" to true, "Consultations visit" to false, "Consultations video" to true)) {
            search.tap(type)
            val texts = StartJobs.await { StartJobs.draw(search); StartJobs.screenTexts(search).takeIf { t ->
                ("Smirnov Boris Olegovich" in t) == found && ("We did not find doctors for parameters" in t) != found } }
            assertTrue("$type tapped, Smirnov ${if (found) "shows" else "does not"}: ${StartJobs.screenTexts(search)}", texts != null)
        }
    }

    /** C1's filter screen: Apply waits for a change; English keeps the therapist who speaks it, English and Russian both. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the start's screen: the filter bar and the list below the search's fields
    fun c1FilterTherapistsByLanguage() {
        val search = doctorsOf("Ther", "Therapist")
        fun <T : android.view.View> view(name: String): T? = search.findViewById(search.resources.getIdentifier(name, "id", search.packageName))
        fun found(language: String, doctors: Int): Int? {
            // The button opens the filter once the languages it offers are loaded.
            StartJobs.await { view<android.view.View>("iv_filter_button_with_title")?.let { StartJobs.touch(it) }; StartJobs.pass(300)
                search.takeIf { language in StartJobs.screenTexts(it) } }!!
            val apply = view<android.view.View>("btn_apply")!!
            assertTrue("nothing changed, nothing to apply", !apply.isEnabled)
            search.tap(language)
            assertTrue(apply.isEnabled)
            apply.let { StartJobs.touch(it) }
            return StartJobs.await { view<RecyclerView>("rv_search_results")?.adapter?.itemCount?.takeIf { it == doctors } }
        }
        // What the app throws on its main thread (a device's app would crash): a lane's late answer after a filter took its doctor out.
        val thrown = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> thrown += e }
        try {
            assertEquals("only Petrova speaks English", 1, found("English", 1))
            assertEquals("both speak English or Russian", 2, found("Russian", 2))
            StartJobs.quiet()
        } finally { Thread.currentThread().uncaughtExceptionHandler = null }
        assertTrue("the app threw on its main thread: $thrown", thrown.isEmpty())
    }

    /** C2: a doctor with no free time in two weeks offers his waiting list: the first request is kept, a second refused. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the start's screen: the search's suggestions below its fields
    fun c2JoinTheWaitingList() {
        val search = doctorsOf("Neuro", "Neurologist")
        fun shows(text: String) = StartJobs.await { StartJobs.draw(search); search.takeIf { StartJobs.screenTexts(it).any { t -> text in t } } } != null
        assertTrue("Orlov is found: ${StartJobs.screenTexts(search)}", shows("Join the waiting list"))
        // tapped again while its sheet has not come (a tap while the list is laid out again goes nowhere)
        StartJobs.await { search.takeIf { "Appointment waiting list confirm title" in StartJobs.screenTexts(it) }
            ?: null.also { runCatching { search.tap("Join the waiting list") }; StartJobs.pass(1000) } }
        assertTrue("the sheet asks: ${StartJobs.screenTexts(search)}", shows("Appointment waiting list confirm title"))
        search.tap("SEND")
        assertTrue("the request is kept: ${StartJobs.screenTexts(search)}", shows("Appointment waiting list success title"))
        search.tap("OK")
        search.tap("Join the waiting list")
        assertTrue(shows("Appointment waiting list confirm title"))
        search.tap("SEND")
        // Refused: the backend's refusal shows, the sheet stays on its question, no success.
        assertEquals("the refusal shows", "Already waiting", StartJobs.await { StartJobs.message(search) })
        val texts = StartJobs.screenTexts(search)
        assertTrue("a second request is refused: $texts", "Appointment waiting list confirm title" in texts && "Appointment waiting list success title" !in texts)
    }

    /** The menu's doctors (Play services in: no dialog over it), and the field of its search layer (over the results' own). */
    private fun myDoctors(): Pair<android.app.Activity, android.widget.EditText> {
        StartJobs.playServices()
        val home = StartJobs.signIn()
        StartJobs.pass(1500)
        StartJobs.menu(home)
        home.tap("Nav item doctors")
        val id = home.resources.getIdentifier("search_et_query", "id", home.packageName)
        return home to StartJobs.await { StartJobs.allViews(home.window.decorView).filterIsInstance<android.widget.EditText>().filter { it.id == id }.takeIf { it.size == 2 }?.last() }!!
    }

    /**
     * The menu's doctors item opens the doctors screen (DoctorsScreenBinding), listing the patient's doctors.
     * Its search layer covers the results under it; typed words list my doctors in it (its field lets its first
     * words go, dropCount 1), and a drag brings the last of them past the fold into view, where the list stays (no answer
     * comes again) and his row opens his profile.
     */
    @Test
    fun menuDoctorsListsMyDoctors() {
        val (home, field) = myDoctors()
        val layer = field.parent.parent as android.view.View
        assertEquals("the search layer covers the results", android.graphics.PixelFormat.OPAQUE, layer.background?.opacity)
        repeat(2) { StartJobs.type(field, "ov"); StartJobs.pass(500) }
        val list = layer.findViewById<RecyclerView>(android.R.id.list)
        // the header and four doctors laid out (Petrova, Smirnov, Kuznetsova, Sokolov)
        StartJobs.await { StartJobs.draw(home); list.takeIf { it.childCount > 0 && it.adapter!!.itemCount >= 5 } }
        fun drawn(text: String) = StartJobs.allViews(list).firstOrNull { it is android.widget.TextView && it.text.startsWith(text) && StartJobs.drawn(it) }
        assertTrue("the doctors screen lists my doctor: ${StartJobs.screenTexts(home)}", drawn("Doctors my") != null && drawn("Petrova") != null)
        var answers = 0
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() { override fun onChanged() { answers++ } })
        // a finger's drags up the list, each resting before it lifts (no fling)
        repeat(3) { if (drawn("Sokolov") == null) StartJobs.drag(home, 360f, 1000f, 360f, 300f, rest = 300).also { StartJobs.draw(home) } }
        StartJobs.pass(1000)
        StartJobs.draw(home)
        assertTrue("the drag brings Sokolov into view, and no answer comes again ($answers)", drawn("Sokolov") != null && answers == 0)
        assertTrue("his row opens his profile", StartJobs.shows(opens { StartJobs.touch(drawn("Sokolov")!!) }, "Sokolov Oleg Igorevich"))
    }

    /** C5: my doctors of a speciality (its tile in the search layer), then by the video chip: only those who take video. */
    @Test
    fun menuDoctorsOfASpecialityByVideo() {
        val (home, field) = myDoctors()
        StartJobs.touch(StartJobs.await { StartJobs.allViews(field.parent.parent as android.view.View)
            .firstOrNull { it is android.widget.TextView && it.text == "Cardiologist" && StartJobs.drawn(it) } }!!)
        fun smirnov(shown: Boolean) = StartJobs.await { true.takeIf { StartJobs.screenTexts(home).any { it.startsWith("Smirnov") } == shown } } != null
        assertTrue("Cardiologist: Smirnov", smirnov(true))
        home.tap("Filter consultations video")
        assertTrue("video: Smirnov, who takes visits alone, is not listed", smirnov(false))
        home.tap("Filter consultations video")
        assertTrue("the chip off: Smirnov again", smirnov(true))
    }

    /** C6: Settings' privacy lists the doctors who see my medical card; her row opens her access, each value in its
     *  label's row (a tap on it picks); Add offers the doctors to grant it to. */
    @Test
    fun c6DoctorsWhoSeeMyCard() {
        val home = StartJobs.signIn()
        StartJobs.menu(home)
        home.tap("Nav item settings")
        val privacy = opens { StartJobs.touch(home.findViewById<android.view.View>(home.resources.getIdentifier("fs_btn_sharing_privacy_doctors", "id", home.packageName))
            ?: throw StartJobs.Unreachable("no settings yet")) }
        assertTrue("the doctor with access shows", StartJobs.shows(privacy, "Petrova\nAnna Ivanovna"))
        // Her row opens her access settings (first with her icons, which a finger can reach).
        val icon = privacy.findViewById<android.view.View>(privacy.resources.getIdentifier("ipd_iv_settings", "id", privacy.packageName))
        assertTrue("the row's icons have a size", icon.height > 0)
        val settings = opens { privacy.tap("Petrova\nAnna Ivanovna") }
        assertEquals("SharingSettingsActivity", settings.javaClass.simpleName)
        // each value stands in its label's row, which takes its tap: the medical record's description opens its choice,
        // and the one picked shows in that row
        fun view(name: String) = settings.findViewById<android.widget.TextView>(settings.resources.getIdentifier(name, "id", settings.packageName))
        StartJobs.shows(settings, "Access create")
        StartJobs.touch(view("fss_tv_medicalrecord_description"))
        settings.tap("Self view and create")
        // (the list's row takes its click a moment after the finger lifts)
        StartJobs.pass(500)
        settings.tap("Ok")
        assertTrue("the pick shows in its row", StartJobs.await { view("fss_tv_medicalrecord_choice").takeIf { it.text.toString() == "Self view and create"
            && (it.parent as android.view.View).id == settings.resources.getIdentifier("fss_container_medicalrecord", "id", settings.packageName) } } != null)
        settings.finish()
        val select = opens { privacy.tap("Add") }
        val texts = StartJobs.await { StartJobs.screenTexts(select).takeIf { it.containsAll(listOf("Add doctor", "Doctors my", "Petrova\nAnna Ivanovna")) } }
        assertTrue("the doctors to choose from show: ${StartJobs.screenTexts(select)}", texts != null)
    }

    /** Without Play services each doctors' screen says so in a dialog first: OK closes it. */
    private fun ok(screen: android.app.Activity) {
        if (StartJobs.await(5000) { screen.takeIf { "OK" in StartJobs.screenTexts(it) } } != null) screen.tap("OK")
    }

    /** What a device does when [done] finishes: its result goes to [below], which started it for one. */
    private fun handBack(done: android.app.Activity, below: android.app.Activity) {
        org.robolectric.Shadows.shadowOf(below).receiveResult(done.intent, org.robolectric.Shadows.shadowOf(done).resultCode,
            org.robolectric.Shadows.shadowOf(done).resultIntent)
        StartJobs.pass(1000)
    }

    /**
     * C5 with C8's pickers: the doctor picker's "Add doctor" refuses a nameless doctor, then adds one with the speciality
     * and the city picked from their lists; the picker then lists the new doctor among my doctors.
     */
    @Test
    fun c5AddMyDoctorWithSpecialityAndCity() {
        val home = StartJobs.signIn()
        StartJobs.menu(home)
        home.tap("Nav item settings")
        val privacy = opens { StartJobs.touch(home.findViewById<android.view.View>(home.resources.getIdentifier("fs_btn_sharing_privacy_doctors", "id", home.packageName))
            ?: throw StartJobs.Unreachable("no settings yet")) }
        val select = opens { privacy.tap("Add") }
        ok(select)
        val add = opens { select.tap("Add doctor") }
        ok(add)
        // Apply tapped until the refusal shows (an editor tapped before it is ready sends nothing), not once more after it
        // (a late answer: that tap sent the form again, and its progress dialog covered the form's next step).
        assertTrue("an empty name is refused", StartJobs.await { add.takeIf { "This value should not be blank." in StartJobs.screenTexts(it) }
            ?: null.also { add.tap("Apply"); StartJobs.pass(500) } } != null)
        fun field(name: String) = add.findViewById<android.widget.EditText>(add.resources.getIdentifier(name, "id", add.packageName))!!
        field("fad_et_last_name").setText("Sidorov")
        field("fad_et_first_name").setText("Ivan")
        for ((container, choice) in listOf("fad_container_specialization" to "Cardiologist", "fad_container_city" to "Northtown")) {
            val picker = opens { StartJobs.touch(add.findViewById<android.view.View>(add.resources.getIdentifier(container, "id", add.packageName))!!) }
            StartJobs.shows(picker, choice)
            // tapped again while the picker stays (a row's tap while its list is laid out again goes nowhere)
            handBack(StartJobs.await { picker.takeIf { it.isFinishing } ?: null.also { runCatching { picker.tap(choice) }; StartJobs.pass(1000) } }!!, add)
            ok(add) // back on top after the picker, the screen says again that Play services are missing
        }
        assertEquals("Cardiologist", field("fad_et_specialization").text.toString())
        assertEquals("Northtown", field("fad_et_city").text.toString())
        add.tap("Apply")
        // The new doctor is the picker's choice: it closes with him.
        handBack(StartJobs.await { add.takeIf { it.isFinishing } }!!, select)
        assertTrue("the picker closes with the added doctor", select.isFinishing && org.robolectric.Shadows.shadowOf(select).resultIntent.hasExtra("extra::doctor_id"))
        val again = opens { privacy.tap("Add") }
        ok(again)
        // The rows below the screen's end come into view as a finger drags the list.
        val texts = StartJobs.await {
            StartJobs.search(again)
            StartJobs.screenTexts(again).takeIf { t -> t.any { "Sidorov" in it } }
        }
        assertTrue("my doctors list the added doctor: ${StartJobs.screenTexts(again)}", texts != null)
    }

    /**
     * C5 edit and delete: a doctor I added opens from the doctor picker's "View profile"; only his profile shows the top
     * bar's action (isPatientAllowedEdit), which opens his edit sheet: an empty surname is refused, a new one saved (PUT
     * doctors/{id}) and shown; the sheet's delete asks with a DELETE that shows and, confirmed, removes him (DELETE doctors/{id}),
     * which closes the profile.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the start's screen: the sheet shows its fields and buttons whole
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the dialog's buttons drawn as a screen draws them
    fun c5DeleteADoctorIAdded() {
        val home = StartJobs.signIn()
        StartJobs.menu(home)
        home.tap("Nav item settings")
        val privacy = opens { StartJobs.touch(home.findViewById<android.view.View>(home.resources.getIdentifier("fs_btn_sharing_privacy_doctors", "id", home.packageName))
            ?: throw StartJobs.Unreachable("no settings yet")) }
        val select = opens { privacy.tap("Add") }
        ok(select)
        val add = opens { select.tap("Add doctor") }
        ok(add)
        add.findViewById<android.widget.EditText>(add.resources.getIdentifier("fad_et_last_name", "id", add.packageName))!!.setText("Lebedev")
        add.findViewById<android.widget.EditText>(add.resources.getIdentifier("fad_et_first_name", "id", add.packageName))!!.setText("Pavel")
        add.tap("Apply")
        handBack(StartJobs.await { add.takeIf { it.isFinishing } }!!, select)
        val again = opens { privacy.tap("Add") }
        ok(again)
        val row = StartJobs.await {
            StartJobs.screenTexts(again).firstOrNull { "Lebedev" in it }
                ?: null.also { StartJobs.search(again) }
        }!!
        // The row's choices (a sheet) come at its tap: tapped again when they did not show (a list laid out again).
        StartJobs.await { again.takeIf { "View profile" in StartJobs.screenTexts(it) } ?: null.also { runCatching { again.tap(row) }; StartJobs.pass(1000) } }
        val profile = opens { again.tap("View profile") }
        // The top bar's actions are icon buttons: back on the left, delete on the right.
        fun action() = StartJobs.await {
            StartJobs.draw(profile)
            StartJobs.nodes(profile.window.decorView)
                .filter { androidx.compose.ui.semantics.SemanticsActions.OnClick in it.config && androidx.compose.ui.semantics.SemanticsProperties.Role in it.config &&
                    StartJobs.allNodes(it).none { n -> androidx.compose.ui.semantics.SemanticsProperties.Text in n.config } }
                .firstOrNull { it.boundsInRoot.left > profile.window.decorView.width / 2 }
        }
        val delete = action()
        assertTrue("the profile of a doctor I added offers delete: ${StartJobs.screenTexts(profile)}", delete != null)
        // The action opens his edit sheet: an emptied surname is refused, a new one saved, and the profile shows it.
        StartJobs.touch(delete!!)
        assertTrue("the edit sheet opens", StartJobs.shows(profile, "Title screen edit doctor"))
        fun surname(text: String) {
            // The sheet is a window of its own: every window on screen is looked through.
            val field = StartJobs.await { StartJobs.screenWindows().flatMap { StartJobs.nodes(it) }
                .firstOrNull { androidx.compose.ui.semantics.SemanticsActions.SetText in it.config } }!!
            // Typed as the start's `type` types into a Compose field (the sheet's first field is the surname): touched, then by the keyboard.
            StartJobs.type(field, text)
            StartJobs.pass(300)
            StartJobs.layOut() // the sheet's window laid out, as a screen's frame does
            profile.tap("SAVE")
        }
        surname("")
        assertTrue("an empty surname is refused", StartJobs.shows(profile, "This value should not be blank."))
        surname("Lebedev-Orlov")
        assertTrue("the profile shows the new surname", StartJobs.shows(profile, "Lebedev-Orlov Pavel"))
        StartJobs.touch(action()!!)
        StartJobs.layOut() // the sheet's window laid out, as a screen's frame does
        profile.tap("Delete doctor")
        StartJobs.pass(500)
        // The question's DELETE is drawn apart from its white button, so a person sees what to tap.
        val (window, label) = StartJobs.await { StartJobs.screenWindows().firstNotNullOfOrNull { w -> StartJobs.nodes(w).firstOrNull { n ->
            androidx.compose.ui.semantics.SemanticsProperties.Text.let { t -> t in n.config && n.config[t].any { it.text == "DELETE" } } }?.let { w to it } } }!!
        val drawn = android.graphics.Bitmap.createBitmap(window.width, window.height, android.graphics.Bitmap.Config.ARGB_8888).also { window.draw(android.graphics.Canvas(it)) }
        val box = label.boundsInWindow
        assertTrue("DELETE shows on its button", (box.left.toInt() until box.right.toInt()).any { x -> (box.top.toInt() until box.bottom.toInt()).any { y ->
            drawn.getPixel(x, y).let { android.graphics.Color.red(it) + android.graphics.Color.green(it) + android.graphics.Color.blue(it) < 600 } } })
        profile.tap("DELETE")
        assertTrue("the doctor is deleted and his profile closes", StartJobs.await { profile.takeIf { it.isFinishing } } != null)
    }
}
