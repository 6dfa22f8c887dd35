package jobs

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import me.ondoc.patient.data.models.MedicationIntakeAction
import start.StartJobs
import start.StartJobs.click

/** Area J, medicines: each job from the home of the seeded account, through the app's screens, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class MedicineJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    @After fun nothingLeft() = StartJobs.reset()

    private fun Activity.texts(): String = allTexts(window.decorView)

    private fun allTexts(view: View): String = when {
        !view.isShown -> ""
        view is TextView -> view.text.toString()
        view is android.view.ViewGroup -> (0 until view.childCount).joinToString(" | ") { allTexts(view.getChildAt(it)) }
        else -> ""
    }

    private fun Activity.view(name: String): View =
        window.decorView.findViewById(resources.getIdentifier(name, "id", packageName)) ?: error("$name not in $this")

    /** The medicine editor's disease-code field (its name field has the same id). */
    private fun Activity.code(): EditText = view("fme_aemv_mkb").findViewById(resources.getIdentifier("ladm_atv_field", "id", packageName))

    /** The screen that [view] opens, touched until it comes (a touch as its screen is laid out again goes nowhere). */
    private fun opens(view: () -> View): Activity = StartJobs.opens { StartJobs.touch(view()) }

    /** The medicines tab of the home: the seeded account's active medicines. */
    private fun medicines(): Activity = StartJobs.signIn().also { StartJobs.tab(it, "nav_item_medicine", "Colecalciferol drops 500 IU") }

    /** J1: the active list holds the running and the new prescriptions, the archive the stopped one. */
    @Test
    fun j1ActiveAndCompletedMedicines() {
        val home = medicines()
        val active = home.texts()
        assertTrue(active, "Ambroxol 30 mg" in active && "Colecalciferol drops 500 IU" in active)
        assertFalse(active, "Ibuprofen" in active)
        // tapped until the archive opens (a tap as the list is laid out again goes nowhere)
        val archive = with(StartJobs) { home.open("Archive") }
        StartJobs.await { archive.texts().takeIf { "Ibuprofen 200 mg" in it } }
        val completed = archive.texts()
        assertTrue(completed, "Ibuprofen 200 mg" in completed && "Ambroxol" !in completed)
        // J3: the doctor's prescription (a recipe not yet accepted) offers its course's Start
        StartJobs.back(archive)
        val recipe = with(StartJobs) { home.open("Ambroxol 30 mg") }
        val start = StartJobs.await { recipe.view("fmd_btn_start_course").takeIf { StartJobs.drawn(it) } }
        assertTrue(recipe.texts(), start != null)
        // started today: the details show the course's doses of today and no Start
        StartJobs.touch(start!!)
        with(StartJobs) { recipe.tap("Medicine start today") }
        assertTrue(recipe.texts(), StartJobs.await { true.takeIf { "2 Label medicine medications" in recipe.texts() && !recipe.view("fmd_btn_start_course").isShown } } == true)
    }

    /** J2: a course with no medicament gets the backend's refusal on the field; with a typed name and a disease code
     *  picked it is saved and listed, and its editor shows the code again. */
    @Test
    // Shown windows, as the start's (under legacy graphics a window reports itself gone, where no drop-down list opens).
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun j2AddCourse() {
        val home = medicines()
        val editor = with(StartJobs) { home.open("Add") }
        // the editor checks once it is ready (a loaded run may tap before): Apply is tapped until the refusal shows
        StartJobs.await { editor.click("Apply"); StartJobs.pass(500); editor.texts().takeIf { "This value should not be blank." in it } }
        assertTrue(editor.texts(), "This value should not be blank." in editor.texts())
        val name = editor.view("ladm_atv_field") as EditText
        name.setText("P")
        StartJobs.pass(500)
        name.setText("Paracetamol 500 mg")
        StartJobs.pass(1000)
        // its disease code picked from the field's list (its first settled text is not searched), touched and typed into
        StartJobs.windowFocus(editor.code())
        StartJobs.touch(editor.code())
        StartJobs.type(editor.code(), "zz")
        StartJobs.pass(500)
        StartJobs.type(editor.code(), "Bron")
        with(StartJobs) { editor.tap("J20: Acute bronchitis") }
        editor.click("Apply")
        StartJobs.await { editor.isFinishing.takeIf { it } }
        assertTrue(editor.isFinishing)
        // the bar's items tapped until their pages show (a tap on the bar as the home lays it out again goes nowhere)
        assertTrue(StartJobs.await { true.takeIf { "Colecalciferol drops 500 IU" !in StartJobs.screenTexts(home) } ?: null.also {
            runCatching { StartJobs.touch(home.view("nav_item_health")) }; StartJobs.pass(500) } } == true)
        StartJobs.tab(home, "nav_item_medicine", "Paracetamol 500 mg")
        assertTrue(home.texts(), "Paracetamol 500 mg" in home.texts())
        // the course just added, edited: its new recommendations are sent (the backend's access to it lets it) and shown
        val details = with(StartJobs) { home.open("Paracetamol 500 mg") }
        // the course added has started: today's dose is listed
        assertTrue(details.texts(), StartJobs.await { details.texts().takeIf { "1 Label medicine medications" in it } } != null)
        val edit = with(StartJobs) { details.open("Edit") }
        StartJobs.await { (edit.view("ladm_atv_field") as EditText).text.takeIf { it.toString() == "Paracetamol 500 mg" } }
        assertTrue(edit.code().text.toString(), StartJobs.await { edit.code().text.takeIf { it.toString() == "J20: Acute bronchitis" } } != null)
        (edit.view("fme_et_recommendations") as EditText).setText("Before breakfast only")
        with(StartJobs) { edit.tap("Apply") }
        assertTrue(details.texts(), StartJobs.await { details.texts().takeIf { "Before breakfast only" in it } } != null)
    }

    /** The colour of the dose's time (its state: waiting grey, missed red, taken green), as drawn now. */
    private fun colour(dose: () -> View): Int? = runCatching { org.robolectric.Shadows.shadowOf(
        dose().findViewById<TextView>(android.R.id.text1).background).createdFromResId }.getOrNull()

    /** The intake actions the dose's dialog offers; picks [action] of them when given. */
    private fun intakeDialog(dose: () -> View, action: MedicationIntakeAction? = null): List<Any?> {
        // the row is bound again when the taken dose comes back: a tap on the old one opens nothing
        val dialog = StartJobs.await { runCatching { dose().let { StartJobs.touch(it) } }; StartJobs.pass(500); org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val list = (dialog as androidx.appcompat.app.AlertDialog).listView
        val offered = (0 until list.adapter.count).map { list.adapter.getItem(it) }
        if (action != null) {
            val before = colour(dose)
            offered.indexOf(action).let { StartJobs.touch(list.getChildAt(it)) }
            // the backend's answer: the dose's time shows its new state (its colour), as a person waits for it
            assertTrue(StartJobs.await { colour(dose).takeIf { it != before } } != null)
        }
        return offered
    }

    /** Today's dose row of the Colecalciferol course, from its details opened off the medicines tab [home]. */
    private fun todaysDose(home: Activity): () -> View {
        val details = with(StartJobs) { home.open("Colecalciferol drops 500 IU") }
        // the course's times come with its details' answer
        fun today() = ArrayList<View>().also { details.window.decorView.findViewsWithText(it, "1 Label medicine medications", View.FIND_VIEWS_WITH_TEXT) }
            .firstOrNull { it.isShown }?.parent as View?
        StartJobs.await { today() }!!
        // the row as it is drawn now (a late answer binds the day's list again: the row found before is gone from the screen)
        return { (today()!!.findViewById<androidx.recyclerview.widget.RecyclerView>(details.resources.getIdentifier("ftm_rv_medications", "id", details.packageName))).getChildAt(0) }
    }

    /** J3: today's dose taken (the backend keeps it, the dialog then offers a skip), then skipped (it offers a take again),
     *  on a phone whose day is not the account's (Moscow): the 21:00-24:00 UTC case of a UTC phone, at any hour. */
    @Test
    fun j3TakeThenSkipADose() {
        // the phone's zone (the app's dates read it through Joda's default zone, which keeps the first it read)
        val zone = java.util.TimeZone.getDefault()
        val moscowHour = java.time.ZonedDateTime.now(java.time.ZoneId.of("Europe/Moscow")).hour
        val phone = java.util.TimeZone.getTimeZone(if (moscowHour < 14) "Etc/GMT+12" else "Pacific/Kiritimati")
        java.util.TimeZone.setDefault(phone)
        org.joda.time.DateTimeZone.setDefault(org.joda.time.DateTimeZone.forTimeZone(phone))
        try {
            val home = medicines()
            val dose = todaysDose(home)
            assertTrue(MedicationIntakeAction.TAKE in intakeDialog(dose, MedicationIntakeAction.TAKE))
            assertTrue(intakeDialog(dose, MedicationIntakeAction.SKIP) == listOf(MedicationIntakeAction.SKIP, MedicationIntakeAction.DELETE))
            assertFalse(MedicationIntakeAction.SKIP in intakeDialog(dose))
        } finally {
            java.util.TimeZone.setDefault(zone)
            org.joda.time.DateTimeZone.setDefault(org.joda.time.DateTimeZone.forTimeZone(zone))
        }
    }

    /** J5: a medicament's leaflet (the backend's instruction, shown as a page) and the prescription's extra information. */
    @Test
    fun j5LeafletAndExtraInformation() {
        val home = medicines()
        val details = with(StartJobs) { home.open("Colecalciferol drops 500 IU") }
        // the name opens the leaflet once the details' answer told the medicament (its click is set then)
        StartJobs.await { details.view("fmd_tv_medicament_name").takeIf { it.hasOnClickListeners() } }
        val leaflet = opens { details.view("fmd_tv_medicament_name") }
        StartJobs.await { org.robolectric.Shadows.shadowOf(leaflet.view("webView") as android.webkit.WebView).lastLoadDataWithBaseURL }
        val page = org.robolectric.Shadows.shadowOf(leaflet.view("webView") as android.webkit.WebView).lastLoadDataWithBaseURL.data
        assertTrue(page, "Northfarm" in page && "Thiazide diuretics raise calcium" in page)
        val extra = opens { details.view("fmd_tv_extra_info") }
        StartJobs.await { extra.texts().takeIf { "Vitamin D deficiency" in it } }
        assertTrue(extra.texts(), "Vitamin D deficiency" in extra.texts())
    }

    /** J4: an intake reminder pushed to the device shows; its Take action (through the receiver and its job) marks today's dose taken. */
    @Test
    fun j4ReminderTakenFromTheNotification() {
        val home = medicines()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        org.robolectric.Robolectric.buildService(me.ondoc.patient.services.PatientFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(com.google.firebase.messaging.RemoteMessage.Builder("j4@fcm.googleapis.com").setMessageId("j4")
                .setData(mapOf("category" to "MEDICAMENT_RECEPTION_NOTIFICATION", "medicament_reception_id" to "6",
                    "medicament_reception_daily_time_id" to "1", "user_id" to "100", "text" to "Colecalciferol now")).build())
        val reminder = org.robolectric.Shadows.shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.single()
        assertTrue(reminder.extras.getCharSequence("android.text") == "Colecalciferol now")
        reminder.actions.first { it.title == "Medicine push intake action take" }.actionIntent.send()
        val scheduler = app.getSystemService(android.app.job.JobScheduler::class.java)
        StartJobs.await { scheduler.allPendingJobs.takeIf { it.isNotEmpty() } }
        val job = scheduler.allPendingJobs.single()
        val service = org.robolectric.Robolectric.buildService(me.ondoc.patient.services.PatientMedicationPushProcessingJobService::class.java).create().get()
        service.onStartJob(android.app.job.JobParameters::class.java.constructors.first { it.parameterCount == 13 }
                .newInstance(null, null, job.id, job.extras, android.os.Bundle(), null, 0, false, false, false, null, null, null) as android.app.job.JobParameters)
        // the take goes to the backend on the job's own thread: the job ends with its answer
        StartJobs.await { org.robolectric.Shadows.shadowOf(service).getIsJobFinished().takeIf { it } }
        assertTrue(MedicationIntakeAction.SKIP in intakeDialog(todaysDose(home)))
    }
}
