package jobs

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartJobs

/** Area I, the medical card: each job from the home of the seeded account, through the app's screens, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MedicalCardJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    @After fun nothingLeft() = StartJobs.reset()

    /** The home, signed in, on its bar's medical card item (its type filters' row shown), the card's records listed. */
    private fun card(): android.app.Activity = StartJobs.signIn().also {
        // the home's answers in first (the card reads the user's access, which allows its Add, once as it opens)
        StartJobs.quiet()
        StartJobs.tab(it, "nav_item_medical_record", "Dental checkups"); assertTrue(listed(it, "Acute bronchitis")) }

    /** Whether the card's list on [home] comes to show [text], as a finger finds a row below the fold (StartJobs.search:
     *  the lists swiped onward to their ends, then back up, until the row shows; a late answer waited for). */
    private fun listed(home: android.app.Activity, text: String): Boolean =
        StartJobs.await { text.takeIf { it in StartJobs.screenTexts(home) } ?: null.also { StartJobs.search(home) } } != null

    /** The card's Add, then the row of [type] in its type dialog: the editor it opens. */
    private fun add(home: android.app.Activity, type: String): android.app.Activity {
        StartJobs.pass(1500)
        // Add tapped until its types show (a tap as the card's list is laid out again goes nowhere)
        fun rows(dialog: android.app.Dialog) = ArrayList<android.view.View>().also {
            dialog.window!!.decorView.findViewsWithText(it, type, android.view.View.FIND_VIEWS_WITH_TEXT) }
        val dialog = StartJobs.again("the card's Add showed no types", { with(StartJobs) { home.tap("Add") } }) {
            org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && rows(it).isNotEmpty() } }
        // the type's row touched until the editor opens
        return opens { var row: android.view.View? = rows(dialog).first()
            while (row != null && !row.hasOnClickListeners() && row.parent !is android.widget.AdapterView<*>) row = row.parent as? android.view.View
            row!! }
    }

    /** The screen that the card's row [text] on [screen] opens: the row swiped to as a finger finds it, then tapped until
     *  the screen comes (a tap as the list is laid out again goes nowhere; StartJobs.open's swipe up between tries moved
     *  a row shown out of the list's top, where its tap's scroll onward never found it again). */
    private fun opens(screen: android.app.Activity, text: String): android.app.Activity {
        listed(screen, text)
        return StartJobs.opens { with(StartJobs) { screen.tap(text) } }
    }

    /** The screen that [view] opens, touched until it comes (a touch as its screen is laid out again goes nowhere). */
    private fun opens(view: () -> android.view.View): android.app.Activity = StartJobs.opens { StartJobs.touch(view()) }

    /** The row showing [text] of the picker [list] tapped until the picker closes with it (a pick sends nothing; a tap as
     *  the list is bound again goes nowhere). */
    private fun pick(list: android.app.Activity, text: String) {
        StartJobs.again("the picker did not close with \"$text\"", { with(StartJobs) { list.tap(text) } }) { list.isFinishing.takeIf { it } }
    }

    /** [done] finished: its result goes back to [to], which started it, as the system hands it on. */
    private fun handBack(done: android.app.Activity, to: android.app.Activity) {
        assertTrue(StartJobs.await { done.isFinishing.takeIf { it } } == true)
        org.robolectric.Shadows.shadowOf(to).receiveResult(done.intent, org.robolectric.Shadows.shadowOf(done).resultCode, org.robolectric.Shadows.shadowOf(done).resultIntent)
    }

    /** Whether [editor]'s Apply comes to show its refusal [text]: the editor checks once it is ready (a loaded run may tap
     *  before), so Apply is tapped until the refusal shows. */
    private fun refuses(editor: android.app.Activity, text: String) =
        StartJobs.await { with(StartJobs) { editor.tap("Apply") }; text.takeIf { it in StartJobs.screenTexts(editor) } } != null

    /** Whether [screen]'s details show each title with its words right above its value ([pairs]: title, value), and
     *  none of the [hidden] titles (their parts left empty). */
    private fun titled(screen: android.app.Activity, vararg pairs: Pair<String, String>, hidden: List<String> = emptyList()) = StartJobs.await {
        StartJobs.layOut(screen.window.decorView); StartJobs.screenTexts(screen).takeIf { t ->
            pairs.all { (title, value) -> t.indexOf(title).let { it >= 0 && t.getOrNull(it + 1) == value } } && hidden.none { it in t } } } != null

    /** I1: the card's bar item opens the records list (its menu builds the search view), with the seeded records of each type; a type filter narrows it. */
    @Test
    fun i1RecordsListed() {
        val home = card()
        // each seeded record listed, swiped to where it lies
        for (record in listOf("Vitamin D", "Acute bronchitis", "Penicillin")) assertTrue(record, listed(home, record))
        var texts: List<String>
        // The type filter's row: Notes keeps the notes only.
        with(StartJobs) { home.tap("Notes") }
        texts = StartJobs.await { StartJobs.screenTexts(home).takeIf { "Penicillin" !in it } } ?: StartJobs.screenTexts(home)
        assertTrue(texts.toString(), "Vitamin D" in texts && "Penicillin" !in texts && "Acute bronchitis" !in texts)
        val rv = home.findViewById<androidx.recyclerview.widget.RecyclerView>(home.resources.getIdentifier("fmr_filters_recycler", "id", home.packageName))
    }

    /** I7: a personal note added by type from the card's Add: an empty one gets the backend's refusal, a named one is saved and listed. */
    @Test
    fun i7PersonalNote() {
        val home = card()
        val editor = add(home, "Medrecord type note")
        fun field(name: String) = editor.findViewById<android.widget.EditText>(editor.resources.getIdentifier(name, "id", editor.packageName))
        StartJobs.pass(1000)
        assertTrue(StartJobs.screenTexts(editor).toString(), refuses(editor, "This value should not be blank."))
        field("fne_et_name_note").setText("Blood sugar")
        field("fne_et_descriptions").setText("Fasting 5.4 mmol/l")
        with(StartJobs) { editor.tap("Apply") }
        StartJobs.await { editor.isFinishing.takeIf { it } }
        // The editor's result goes back to the card, as the system hands it on.
        val shadow = org.robolectric.Shadows.shadowOf(editor)
        org.robolectric.Shadows.shadowOf(home).receiveResult(editor.intent, shadow.resultCode, shadow.resultIntent)
        assertTrue(StartJobs.screenTexts(home).toString(), listed(home, "Blood sugar") && listed(home, "Vitamin D"))
    }

    /** I6: a vaccination added by type: an empty name gets the backend's refusal on screen; a named one is saved, the editor
     *  closes (its delegates are bound to the screen) and the card lists it; its row opens the details. */
    @Test
    fun i6Vaccination() {
        val home = card()
        val editor = add(home, "Medrecord type vaccination")
        StartJobs.pass(1000)
        assertTrue(refuses(editor, "This value should not be blank."))
        editor.findViewById<android.widget.EditText>(editor.resources.getIdentifier("fve_et_name_vaccination", "id", editor.packageName)).setText("Influenza 2026")
        with(StartJobs) { editor.tap("Apply") }
        handBack(editor, home)
        assertTrue(listed(home, "Influenza 2026"))
        val details = opens(home, "Influenza 2026")
        assertTrue(StartJobs.await { StartJobs.screenTexts(details).takeIf { "Influenza 2026" in it } }.toString(), details.javaClass.simpleName == "VaccinationDetailsActivity")
    }

    /** I3: allergies added by type: an empty one gets the backend's refusal; two with an allergen and a reaction are saved
     *  and listed; a row opens the details, which show what was saved. */
    @Test
    fun i3Allergy() {
        val home = card()
        for ((allergen, reaction) in listOf("Birch pollen" to "Sneezing", "Peanuts" to "Hives")) {
            val editor = add(home, "Medrecord type allergy")
            fun field(name: String) = editor.findViewById<android.widget.EditText>(editor.resources.getIdentifier(name, "id", editor.packageName))
            StartJobs.pass(1000)
            if (allergen == "Birch pollen") {
                assertTrue(refuses(editor, "This value should not be blank."))
            }
            field("fae_et_allergen").setText(allergen)
            field("fae_et_state").setText(reaction)
            with(StartJobs) { editor.tap("Apply") }
            handBack(editor, home)
            listed(home, allergen)
        }
        // both listed with the seeded allergy (swiped to where each lies: the seeded one lowest)
        for (record in listOf("Penicillin", "Peanuts", "Birch pollen")) assertTrue(record, listed(home, record))
        val details = opens(home, "Birch pollen")
        assertTrue(StartJobs.await { StartJobs.screenTexts(details).takeIf { "Birch pollen" in it && "Sneezing" in it } } != null)
    }

    /** I2: an analysis added by type: with no title the backend refuses it; a scheme fills the title and its indicators,
     *  a value is typed; saved, the card lists it and its details show the indicators with the value. */
    @Test
    fun i2AnalysisWithIndicators() {
        val home = card()
        val editor = add(home, "Analysis")
        StartJobs.pass(1000)
        assertTrue(refuses(editor, "This value should not be blank."))
        val schemes = opens(editor, "Select scheme")
        StartJobs.shows(schemes, "Complete blood count")
        pick(schemes, "Complete blood count")
        handBack(schemes, editor)
        val indicators = opens(editor, "Analysis indicators")
        StartJobs.shows(indicators, "Haemoglobin")
        indicators.findViewById<android.widget.EditText>(indicators.resources.getIdentifier("iai_et_value", "id", indicators.packageName)).setText("141")
        with(StartJobs) { indicators.tap("Apply") }
        handBack(indicators, editor)
        with(StartJobs) { editor.tap("Apply") }
        handBack(editor, home)
        listed(home, "Complete blood count")
        val details = opens(home, "Complete blood count")
        StartJobs.shows(details, "Complete blood count")
        val values = opens(details, "Analysis indicators")
        assertTrue(StartJobs.await { StartJobs.screenTexts(values).takeIf { "141" in it && "Haemoglobin" in it } } != null)
    }

    /** I4: a consultation written down by the patient (no diagnosis: refused; with one and a doctor picked from my doctors
     *  (C5): listed with the doctor, its details show it), and the
     *  doctor's consultation's e-signature: Validate opens the signature's check page, which finds the record as signed. */
    @Test
    fun i4ConsultationAndItsSignature() {
        val home = card()
        val editor = add(home, "Consultation")
        StartJobs.pass(1000)
        assertTrue(refuses(editor, "This value should not be blank."))
        editor.findViewById<android.widget.EditText>(editor.resources.getIdentifier("fce_et_diagnosis", "id", editor.packageName)).setText("Migraine")
        // C5: the doctor field's search lists my doctors; the one picked fills the field and stays with the record.
        // (touched once the editor's progress dialog, up while its refusal's answer comes, is gone: a finger waits for it)
        fun doctor(name: String) = editor.findViewById<android.view.View>(editor.resources.getIdentifier("fce_et_doctor", "id", editor.packageName))
            .findViewById<android.view.View>(editor.resources.getIdentifier(name, "id", editor.packageName))
        val doctors = opens { doctor("ctv_btn_choose") }
        // the rows sit in Compose's AndroidView: they are laid out when the screen draws a frame
        assertTrue(StartJobs.await { StartJobs.draw(doctors); "Boris".takeIf { it in StartJobs.screenTexts(doctors) } } != null)
        pick(doctors, "Anna")
        handBack(doctors, editor)
        assertTrue(StartJobs.shows(editor, "Petrova Anna Ivanovna"))
        // C5: the picked doctor changed: the filled field's clear icon touched until its choose button shows again
        StartJobs.again("the doctor's choose button did not show again", { StartJobs.touch(doctor("ctv_btn_clear")) }) { doctor("ctv_btn_choose").takeIf { it.isShown } }
        val others = opens { doctor("ctv_btn_choose") }
        assertTrue(StartJobs.await { StartJobs.draw(others); "Boris".takeIf { it in StartJobs.screenTexts(others) } } != null)
        pick(others, "Boris")
        handBack(others, editor)
        assertTrue(StartJobs.shows(editor, "Smirnov Boris Olegovich"))
        with(StartJobs) { editor.tap("Apply") }
        handBack(editor, home)
        assertTrue(StartJobs.await { StartJobs.screenTexts(home).takeIf { it.any { t -> t.trim() == "Smirnov B.O." } } } != null)
        listed(home, "Migraine")
        listed(home, "Acute bronchitis")
        val details = opens(home, "Acute bronchitis")
        StartJobs.shows(details, "Verify signature")
        assertTrue(StartJobs.screenTexts(details).toString(), titled(details, "Complaints" to "Cough for a week", "Diagnosis" to "Acute bronchitis",
            "Recommendations" to "Warm drinks, rest, a check-up in two weeks", hidden = listOf("Case history", "Conclusion")))
        // the signature's sheet, tapped for until it shows; its Validate touched until the check page is asked for
        val validate = details.resources.getIdentifier("fds_validate_btn", "id", details.packageName)
        val sheet = StartJobs.again("the signature's sheet did not show", { with(StartJobs) { details.tap("Verify signature") } }) {
            org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<android.view.View>(validate) != null } }
        val page = StartJobs.await { runCatching { StartJobs.touch(sheet.findViewById<android.view.View>(validate)) }; StartJobs.pass(500)
            org.robolectric.Shadows.shadowOf(details).nextStartedActivity?.data }!!
        assertTrue(page.toString(), java.net.URL(page.toString()).readText().contains("Valid: the record is as it was signed"))
        // the sheet as the system makes it again after a rotation (its class from the fragment factory, its saved arguments,
        // under the same details screen): its Validate asks for the same check page
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val shown = all((details as androidx.fragment.app.FragmentActivity).supportFragmentManager).first { it is androidx.fragment.app.DialogFragment } as androidx.fragment.app.DialogFragment
        val under = shown.parentFragmentManager
        val again = under.fragmentFactory.instantiate(details.classLoader, shown.javaClass.name) as androidx.fragment.app.DialogFragment
        again.arguments = shown.arguments
        shown.dismissNow()
        again.showNow(under, null)
        val restored = StartJobs.await { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<android.view.View>(validate) != null } }!!
        assertTrue(StartJobs.await { StartJobs.touch(restored.findViewById<android.view.View>(validate)); StartJobs.pass(500)
            org.robolectric.Shadows.shadowOf(details).nextStartedActivity?.data } == page)
    }

    /** I5: an examination added by type: the editor refuses an empty name itself, and a link that is no web address; a named
     *  one with a conclusion and a link is saved, listed, its details show both, and its conclusion goes to the patient's e-mail. */
    @Test
    fun i5Examination() {
        val home = card()
        val editor = add(home, "Examination")
        assertTrue(refuses(editor, "Error examination name is empty"))
        fun field(name: String) = editor.findViewById<android.widget.EditText>(editor.resources.getIdentifier(name, "id", editor.packageName))
        field("fee_et_name_examination").setText("Chest X-ray")
        field("fee_et_conclusion").setText("No changes in the lungs")
        // Add link tapped until its field comes (the editor laid out first: a field added and not yet laid out is no tap lost)
        StartJobs.again("the link's field did not come", { with(StartJobs) { editor.tap("Add link") } }) { StartJobs.layOut(editor.window.decorView); field("ilf_et_link") }
        field("ilf_et_link").setText("pacs.example/42")
        with(StartJobs) { editor.tap("Apply") }
        assertTrue(StartJobs.shows(editor, "Not a web address"))
        field("ilf_et_link").setText("https://pacs.example/42")
        with(StartJobs) { editor.tap("Apply") }
        handBack(editor, home)
        listed(home, "Chest X-ray")
        val details = opens(home, "Chest X-ray")
        assertTrue(StartJobs.await { StartJobs.screenTexts(details).takeIf { "No changes in the lungs" in it && "https://pacs.example/42" in it } } != null)
        assertTrue(StartJobs.screenTexts(details).toString(), titled(details, "Conclusion" to "No changes in the lungs", hidden = listOf("Diagnosis", "Complaints")))
        StartJobs.shows(details, "Send a copy to e-mail")
        // its question tapped for until it shows (it asks before anything is sent)
        StartJobs.again("the e-mail's question did not show", { with(StartJobs) { details.tap("Send a copy to e-mail") } }) { "Yes".takeIf { it in StartJobs.screenTexts(details) } }
        with(StartJobs) { details.tap("Yes") }
        assertTrue(StartJobs.shows(details, "Sent to your e-mail"))
        // The seeded Knee MRI's images: the clinic's link expired; a new one is asked for, and opened on the next visit.
        listed(home, "Knee MRI")
        val mri = opens(home, "Knee MRI")
        StartJobs.shows(mri, "Get a new link")
        assertTrue(StartJobs.screenTexts(mri).toString(), titled(mri, "Diagnosis" to "Meniscus tear", "Conclusion" to "A tear of the medial meniscus, no fluid in the joint"))
        // The clinic's doctor drawn under the clinic (a sideways container left the doctor's row no width).
        assertTrue(StartJobs.await { ArrayList<android.view.View>().also { mri.window.decorView.findViewsWithText(it, "Petrova Anna Ivanovna", android.view.View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { StartJobs.drawn(it) } } != null)
        // The screen asks for its details twice as it opens (when ready and on resume): an answer that comes after the tap
        // re-derives the link's state from what it brings, undoing "Link requested". Tapped once the screen's loading ended.
        StartJobs.quiet()
        assertTrue(StartJobs.shows(mri, "Get a new link"))
        // I5: North Clinic's own address once its answer is in, not that of the doctor's other clinic (each place kept apart)
        assertTrue(StartJobs.screenTexts(mri).toString(), StartJobs.screenTexts(mri).let { t -> t.any { "1 Main Street" in it } && t.none { "Harbour Road" in it } })
        with(StartJobs) { mri.tap("Get a new link") }
        assertTrue(StartJobs.shows(mri, "Link requested"))
        listed(home, "Knee MRI")
        val again = opens(home, "Knee MRI")
        // the new link comes with the screen's answers (it asks twice as it opens): tapped once they are in, until the images' page is asked for (it only opens the link)
        assertTrue(StartJobs.shows(again, "Download images"))
        StartJobs.quiet()
        val app = org.robolectric.Shadows.shadowOf(again.application)
        StartJobs.again("the images' page was not asked for", { with(StartJobs) { again.tap("Download images") } }) {
            generateSequence { app.nextStartedActivity }.firstOrNull { it.data?.path?.startsWith("/images/MR-2041/") == true } }
    }

    /** I8: a dental check-up: with no tooth marked and no diagnosis the backend refuses it; two teeth of the chart marked
     *  (needing treatment, treated) in its editor and a diagnosis, it is saved (the teeth first), listed, and its details
     *  show it: its table a row per tooth above the diagnosis, its chart's tooth a sheet headed over the tooth. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun i8DentalCheckup() {
        val home = card()
        val editor = add(home, "Dental checkups")
        fun id(name: String) = editor.resources.getIdentifier(name, "id", editor.packageName)
        assertTrue(refuses(editor, "Mark a tooth"))
        // The chart's upper row runs 18 ... 11: its third tooth is 16.
        // (touched once the editor's progress dialog, up while its refusal's answer comes, is gone: a finger waits for it)
        val tooth = opens { (editor.findViewById<android.view.ViewGroup>(id("fdce_dental_card")).getChildAt(0) as android.view.ViewGroup).getChildAt(2) }
        with(StartJobs) { tooth.tap("Needs treatment"); tooth.tap("Apply") }
        handBack(tooth, editor)
        // the chart draws tooth 16 in the state picked (its tile's drawable follows the state the tooth's view sets)
        fun colour() = StartJobs.allViews((editor.findViewById<android.view.ViewGroup>(id("fdce_dental_card")).getChildAt(0) as android.view.ViewGroup).getChildAt(2))
            .filterIsInstance<me.ondoc.patient.ui.screens.dent.teeth.ToothView>().first().let { v -> android.graphics.Bitmap.createBitmap(v.width, v.height, android.graphics.Bitmap.Config.ARGB_8888)
                .also { v.draw(android.graphics.Canvas(it)) }.getPixel(v.width / 2, v.height / 2) }
        assertTrue(StartJobs.await { true.takeIf { colour() == 0xFFF4A261.toInt() } } == true)
        // a second tooth: the lower row runs 48 ... 41, 31 ... 38: its fourteenth is 36
        val second = opens { (editor.findViewById<android.view.ViewGroup>(id("fdce_dental_card")).getChildAt(1) as android.view.ViewGroup).getChildAt(13) }
        with(StartJobs) { second.tap("Treated"); second.tap("Apply") }
        handBack(second, editor)
        editor.findViewById<android.widget.EditText>(id("fdce_et_diagnosis")).setText("Caries 16, filling 36")
        with(StartJobs) { editor.tap("Apply") }
        handBack(editor, home)
        listed(home, "Caries 16, filling 36")
        val details = opens(home, "Caries 16, filling 36")
        assertTrue(StartJobs.shows(details, "Caries 16, filling 36"))
        // its TABLE: a row per tooth, one under another, and the diagnosis under them, each drawn on screen
        with(StartJobs) { details.tap("TABLE") }
        fun drawn(text: String) = StartJobs.await { StartJobs.allViews(details.window.decorView)
            .firstOrNull { it is android.widget.TextView && it.text.toString() == text && StartJobs.drawn(it) } } != null
        assertTrue("both teeth's rows and the diagnosis show", drawn("16") && drawn("36") && drawn("Caries 16, filling 36"))
        assertTrue(StartJobs.screenTexts(details).toString(), titled(details, "Diagnosis" to "Caries 16, filling 36"))
        // the chart's tooth 16 opens its sheet: its heading over the tooth's view, not drawn across it
        with(StartJobs) { details.tap("SCHEMA") }
        StartJobs.touch((details.findViewById<android.view.ViewGroup>(id("fdcd_dental_card")).getChildAt(0) as android.view.ViewGroup).getChildAt(2))
        val heading = StartJobs.await { StartJobs.allViews(StartJobs.dialog().window!!.decorView)
            .firstOrNull { it is android.widget.TextView && it.text.toString() == "Tooth condition" } } ?: error("no tooth sheet")
        assertTrue("the sheet's heading stands over the tooth", StartJobs.await { StartJobs.layOut(); (heading.parent as android.view.ViewGroup).takeIf { it.childCount == 2
            && heading.height > 0 && it.getChildAt(1).top >= heading.bottom } } != null)
    }

    /** I9: a treatment plan added from the menu's plans: a rehabilitation plan with no name is refused by the backend;
     *  named, it is saved (its analytics event naming none of its text) and listed among the active plans, its row opens
     *  its details, and swiped it is completed and listed among the completed plans; a diagnostics plan is named by a
     *  medical direction picked from the list. */
    @Test
    fun i9TreatmentPlan() {
        val home = StartJobs.signIn()
        fun id(name: String) = home.resources.getIdentifier(name, "id", home.packageName)
        StartJobs.menu(home)
        // the menu's row tapped until the plans show (a tap as the menu's rows are bound again goes nowhere)
        assertTrue(StartJobs.await { "Empty treatment plan list actual".takeIf { it in StartJobs.screenTexts(home) }
            ?: null.also { runCatching { with(StartJobs) { home.tap("Nav item treatment plans") } }; StartJobs.pass(500) } } != null)
        val editor = opens(home, "Add")
        // The type field is a picker: its container opens the types (tapped until they show: a loaded run may tap before the editor is ready).
        StartJobs.await { editor.findViewById<android.view.View>(id("ftpe_cet_type")).findViewById<android.view.View>(id("lcet_til_text_field_container")).let { StartJobs.touch(it) }
            StartJobs.pass(500); "Rehabilitation".takeIf { it in StartJobs.screenTexts(editor) } }
        with(StartJobs) { editor.tap("Rehabilitation") }
        assertTrue(refuses(editor, "This value should not be blank."))
        // the form scrolls to its lower fields: the recommendations are reached
        assertTrue(StartJobs.bringIn(editor, editor.findViewById(id("ftpe_et_recommendations"))))
        editor.findViewById<android.view.View>(id("ftpe_cet_name")).findViewById<android.widget.EditText>(id("lcet_et_text_field")).setText("Knee exercises")
        editor.findViewById<android.widget.EditText>(id("ftpe_et_diagnosis")).setText("Meniscus tear")
        // the save's analytics event, as the app's log trees get it: it tells which fields are filled, not what they say
        val sent = java.util.concurrent.CopyOnWriteArrayList<String>()
        app.logging.Logger2.e(object : app.logging.Logger2.Tree() {
            override fun log(tag: String?, priority: Int, message: String?, t: Throwable?) { if (tag == "Analytics") sent += message.orEmpty() } })
        with(StartJobs) { editor.tap("Apply") }
        handBack(editor, home)
        assertTrue(StartJobs.shows(home, "Knee exercises"))
        assertTrue(sent.toString(), sent.any { "note create" in it } && sent.none { "Meniscus tear" in it || "Knee exercises" in it })
        // the plan's row opens its details (the row's container took no touch while it was an empty view beside the texts)
        val details = StartJobs.opens { with(StartJobs) { home.tap("Knee exercises") } }
        assertTrue(StartJobs.shows(details, "Knee exercises"))
        StartJobs.back(details)
        // the row swiped to the left completes the plan; the completed plans list it with its completion date
        assertTrue(StartJobs.await { ArrayList<android.view.View>().also { home.window.decorView.findViewsWithText(it, "Knee exercises", android.view.View.FIND_VIEWS_WITH_TEXT) }
            .firstOrNull { StartJobs.drawn(it) }?.let { label ->
                val shown = android.graphics.Rect().also { label.getGlobalVisibleRect(it) }
                StartJobs.drag(home, home.window.decorView.width * 0.9f, shown.exactCenterY(), home.window.decorView.width * 0.05f, shown.exactCenterY())
                StartJobs.pass(1000); null } ?: true.takeIf { "Empty treatment plan list actual" in StartJobs.screenTexts(home) } } != null)
        val completed = StartJobs.opens { with(StartJobs) { home.tap("Archive") } }
        assertTrue(StartJobs.shows(completed, "Knee exercises"))
        StartJobs.back(completed)
        // a diagnostics plan is named by a medical direction, picked from the backend's list
        val second = opens(home, "Add")
        StartJobs.await { second.findViewById<android.view.View>(id("ftpe_cet_type")).findViewById<android.view.View>(id("lcet_til_text_field_container")).let { StartJobs.touch(it) }
            StartJobs.pass(500); "Diagnostics".takeIf { it in StartJobs.screenTexts(second) } }
        with(StartJobs) { second.tap("Diagnostics") }
        val directions = opens { second.findViewById<android.view.View>(id("ftpe_cet_name")).findViewById<android.view.View>(id("lcet_til_text_field_container")) }
        assertTrue(StartJobs.shows(directions, "Cardiologist"))
        pick(directions, "Cardiologist")
        handBack(directions, second)
        with(StartJobs) { second.tap("Apply") }
        handBack(second, home)
        assertTrue(StartJobs.shows(home, "Cardiologist"))
        // a plan left on the editor's own type (Consultation, not picked) is named by a specialization and saved
        val third = opens(home, "Add")
        val specializations = opens { third.findViewById<android.view.View>(id("ftpe_cet_name")).findViewById<android.view.View>(id("lcet_til_text_field_container")) }
        assertTrue(StartJobs.shows(specializations, "Neurologist"))
        pick(specializations, "Neurologist")
        handBack(specializations, third)
        with(StartJobs) { third.tap("Apply") }
        handBack(third, home)
        assertTrue(StartJobs.shows(home, "Neurologist"))
    }

    /** I10: a comment on the doctor's consultation: an empty one is refused by the editor; a written one is saved, the
     *  record counts it and its comments list shows it. */
    @Test
    fun i10CommentOnARecord() {
        val home = card()
        StartJobs.shows(home, "Acute bronchitis")
        val details = opens(home, "Acute bronchitis")
        StartJobs.shows(details, "Add comment")
        val editor = opens(details, "Add comment")
        StartJobs.pass(1000)
        assertTrue(refuses(editor, "Write a comment"))
        editor.findViewById<android.widget.EditText>(editor.resources.getIdentifier("fcae_et_comment", "id", editor.packageName)).setText("Cough is gone")
        with(StartJobs) { editor.tap("Apply") }
        handBack(editor, details)
        assertTrue(StartJobs.shows(details, "1 comment"))
        val comments = opens(details, "1 comment")
        assertTrue(StartJobs.shows(comments, "Cough is gone"))
        // the list stays open with the comment (it closed itself on an empty cache)
        StartJobs.pass(1000)
        assertFalse(comments.isFinishing)
    }

    /** I10: a record's ICD-10 code: a part of its name in the editor's field lists the backend's codes, the one picked is
     *  saved with the record and its details show it. */
    @Test
    // Shown windows, as the start's (under legacy graphics a window reports itself gone, where no drop-down list opens).
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun i10IcdCodeOfARecord() {
        val home = card()
        val editor = add(home, "Examination")
        StartJobs.pass(1000)
        fun field(name: String) = editor.findViewById<android.widget.EditText>(editor.resources.getIdentifier(name, "id", editor.packageName))
        field("fee_et_name_examination").setText("Bronchoscopy")
        // The field searches when typing pauses, from its second pause on (its first settled text is left out).
        val icd = editor.findViewById<android.widget.AutoCompleteTextView>(editor.resources.getIdentifier("ladm_atv_field", "id", editor.packageName))
        // Touched and typed into, its window focused as a device's is where a finger types: the list opens by itself
        // when the backend's codes come (J20 and J06.9).
        StartJobs.windowFocus(icd)
        StartJobs.touch(icd)
        StartJobs.type(icd, "b")
        StartJobs.pass(1000)
        StartJobs.type(icd, "Acute")
        assertTrue(StartJobs.await { StartJobs.screenTexts(editor).takeIf { it.containsAll(listOf("J20: Acute bronchitis", "J06.9: Acute upper respiratory infection")) } } != null)
        with(StartJobs) { editor.tap("J20: Acute bronchitis"); editor.tap("Apply") }
        handBack(editor, home)
        listed(home, "Bronchoscopy")
        val details = opens(home, "Bronchoscopy")
        assertTrue(StartJobs.shows(details, "J20: Acute bronchitis"))
    }

    /** I1: a record's clinic, picked in its editor from the card's clinics (the patient's first, then all); the card lists
     *  the record with that clinic. */
    @Test
    fun i1ClinicOfARecord() {
        StartJobs.playServices()
        val home = card()
        val editor = add(home, "Examination")
        StartJobs.pass(1000)
        editor.findViewById<android.widget.EditText>(editor.resources.getIdentifier("fee_et_name_examination", "id", editor.packageName)).setText("Tooth X-ray")
        // The clinic field's choose button opens the picker.
        val clinics = opens { editor.findViewById<android.view.View>(editor.resources.getIdentifier("fee_et_clinic", "id", editor.packageName))
            .findViewById<android.view.View>(editor.resources.getIdentifier("ctv_btn_choose", "id", editor.packageName)) }
        StartJobs.shows(clinics, "North Clinic Dental")
        pick(clinics, "North Clinic Dental")
        handBack(clinics, editor)
        with(StartJobs) { editor.tap("Apply") }
        handBack(editor, home)
        listed(home, "Tooth X-ray")
        assertTrue(StartJobs.await { StartJobs.screenTexts(home).takeIf { "Tooth X-ray" in it && it.any { t -> t.trim() == "North Clinic Dental" } } } != null)
    }

    /** I11: a file attached to a note: Files of the file source, the picked file (as a device's picker hands it back) is
     *  uploaded, the note keeps it, its details show its documents, and the document tapped is downloaded (as a device's
     *  DownloadManager does, AppStart.Downloads) and handed to a viewer. */
    @Test
    @org.robolectric.annotation.Config(shadows = [start.AppStart.Downloads::class])
    fun i11AttachAFile() {
        val home = card()
        val editor = add(home, "Medrecord type note")
        // the file sources, asked until they show (a loaded run may tap before the editor is ready)
        StartJobs.await { editor.findViewById<android.view.View>(editor.resources.getIdentifier("ifh_add_image", "id", editor.packageName)).let { StartJobs.touch(it) }
            StartJobs.pass(500); "Files".takeIf { it in StartJobs.screenTexts(editor) } }
        with(StartJobs) { editor.tap("Files") }
        val pdf = "%PDF-1.4\n% knee report\n%%EOF\n".toByteArray()
        val file = java.io.File(editor.cacheDir, "knee_report.pdf").apply { writeBytes(pdf) }
        // the picker the editor asked for (the app's earlier starts for a result, the editor's own among them, are listed too)
        val asked = StartJobs.await { generateSequence { org.robolectric.Shadows.shadowOf(editor).nextStartedActivityForResult }
            .firstOrNull { it.intent.action == android.content.Intent.ACTION_GET_CONTENT } }!!
        org.robolectric.Shadows.shadowOf(editor).receiveResult(asked.intent, android.app.Activity.RESULT_OK, android.content.Intent()
            .setData(androidx.core.content.FileProvider.getUriForFile(editor, editor.packageName + ".fileprovider", file)))
        // The backend serves the upload back (among the files it holds: other tests of the class, the clinics' logos and the
        // records' signatures made files before it; their ids run from 1 with no gap).
        assertTrue(StartJobs.await { generateSequence(1) { it + 1 }.map { runCatching { java.net.URL(StartJobs.host() + "files/$it").readBytes() }.getOrNull() }
            .takeWhile { it != null }.firstOrNull { it!!.contentEquals(pdf) } } != null)
        // the editor's files list shows the attach control and the picked document's tile beside it
        val files = editor.findViewById<androidx.recyclerview.widget.RecyclerView>(editor.resources.getIdentifier("fne_rv_documents", "id", editor.packageName))
        assertTrue(StartJobs.await { files.takeIf { it.childCount == 2 && (0 until 2).all { i -> StartJobs.drawn(it.getChildAt(i)) } } } != null)
        editor.findViewById<android.widget.EditText>(editor.resources.getIdentifier("fne_et_name_note", "id", editor.packageName)).setText("Knee report")
        with(StartJobs) { editor.tap("Apply") }
        handBack(editor, home)
        listed(home, "Knee report")
        val details = opens(home, "Knee report")
        assertTrue(StartJobs.await { StartJobs.screenTexts(details).takeIf { "Documents" in it && "knee_report.pdf" in it } } != null)
        // the document tapped until it is handed to a viewer (the chooser of the apps that view it), downloaded first
        val app = org.robolectric.Shadows.shadowOf(details.application)
        val viewer = StartJobs.again("the document was not handed to a viewer", { with(StartJobs) { details.tap("knee_report.pdf") } }) {
            generateSequence { app.nextStartedActivity }.firstOrNull { it.action == android.content.Intent.ACTION_CHOOSER } }
        @Suppress("DEPRECATION")
        val view = viewer.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertTrue(view.data.toString(), view.data.toString().endsWith("_knee_report.pdf"))
    }

    /** R4: the referrals list's retry while its first page still loads keeps the placeholders (no next page is asked
     *  for before a first one came, which crashed). */
    @Test
    fun r4ReferralsRetryWhileLoading() {
        StartJobs.signIn()
        val active = app.navigation.destinations.Destinations.Referrals.ZenleNex(app.navigation.destinations.Destinations.Referrals.ZenleNex.Type.Active)
        val list = org.koin.core.context.GlobalContext.get().get<appointment.state.ZenleNexViewModel>(parameters = { org.koin.core.parameter.parametersOf(active) })
        list.onAction(appointment.state.ReloadDestination)
        val items = (list.currentState as appointment.state.AppointmentState.Loaded).items
        assertTrue(items.toString(), items.size == 20 && items.all { it == appointment.state.AppointmentItem.Loading })
    }

    /** R6: the home's vaccination widget opens the request; Confirm sends it (the screen then offers Ok); a second
     *  request for the same place is refused with the backend's message. */
    @Test
    fun r6_vaccinationRequest() {
        val home = StartJobs.signIn()
        repeat(2) { time ->
            StartJobs.pass(1500)
            val request = StartJobs.opens { with(StartJobs) { home.tap("Emc vaccination title") } }
            StartJobs.shows(request, "Make an appointment")
            // its question tapped for until it shows (asked before anything is sent; a tap as the button is bound again goes nowhere)
            StartJobs.again("the request's question did not show", { with(StartJobs) { request.tap("Make an appointment") } }) { "Confirm".takeIf { it in StartJobs.screenTexts(request) } }
            with(StartJobs) { request.tap("Confirm") }
            if (time == 0) assertTrue(StartJobs.shows(request, "Ok"))
            // the backend's refusal in the request screen's snackbar (a dialog the home shows late is not the request's message)
            else assertTrue(StartJobs.screenTexts(request).toString(), StartJobs.await { StartJobs.screenTexts(request).firstOrNull { "already asked" in it } } != null)
            request.finish()
        }
    }
}
