package jobs

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.util.Calendar
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartJobs

/** Area F (my appointments), through the app as it starts. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
// the start's screen (run.sh, AppStart): a phone's 720x1280, not Robolectric's 320x470 where the home's sheet covers its widgets
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppointmentJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    @After fun nothingLeft() = StartJobs.reset()

    private fun shown(activity: Activity, text: String) = activity.window.decorView.let { root ->
        // a frame's layout at the window's size, as the screen's next draw would make it (lists lay out their rows then)
        StartJobs.layOut(root)
        ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown }
    }

    /** Whether [activity] comes to show [text] (a loaded run's answer may come after a fixed wait), as [shown] finds it. */
    private fun shows(activity: Activity, text: String, ms: Long = 20000) = StartJobs.await(ms) { true.takeIf { shown(activity, text) } } != null

    /**
     * F1 and F3: the home's "My appointments" widget lists the upcoming visits and video consultations (F1); a row opens
     * the event's details (doctor, price, status) from the backend; confirming the clinic's request confirms that visit,
     * and cancelling another asks first and, with "Yes", cancels it at the backend (F3). Its "Add to calendar" hands the visit
     * to the calendar under the calendar's keys.
     */
    @Test
    fun f1f3EventsListedAndRowOpensDetails() {
        val home = events(StartJobs.signIn())
        assertTrue("F1: " + StartJobs.message(home), shows(home, "Therapist visit") && shows(home, "Video consultation") && shows(home, "Doctor on duty"))
        val requested = open(home, "Cardiologist visit")
        with(StartJobs) { requested.tap("Events action confirm") }
        StartJobs.pass(2500)
        assertTrue("F3 confirm: " + StartJobs.message(requested), shows(requested, "Event details status confirmed"))
        val details = open(home, "Therapist visit")
        assertEquals("EventDetailsActivity", details.javaClass.simpleName)
        assertTrue(shows(details, "Petrova Anna Ivanovna") && shows(details, "1,500") && shows(details, "Event details status confirmed"))
        // its "Add to calendar" hands the calendar the visit: the description under its own key, no reminder methods
        val add = details.findViewById<View>(details.resources.getIdentifier("fed_addToCalendarButton", "id", details.packageName))
        StartJobs.bringIn(details, add)
        StartJobs.touch(add)
        val insert = generateSequence { org.robolectric.Shadows.shadowOf(details).nextStartedActivity }.firstOrNull { it.action == android.content.Intent.ACTION_INSERT }
        assertTrue(insert?.extras.toString(), "Petrova Anna Ivanovna" in insert?.getStringExtra(android.provider.CalendarContract.Events.DESCRIPTION).orEmpty()
            && insert?.hasExtra(android.provider.CalendarContract.Events.ALLOWED_REMINDERS) == false)
        with(StartJobs) { details.tap("Cancel") }
        assertTrue(StartJobs.await { StartJobs.message(details)?.takeIf { it.contains("Cancel this event?") } } != null)
        ArrayList<View>().also {
            StartJobs.dialog().window!!.decorView.findViewsWithText(it, "Yes", View.FIND_VIEWS_WITH_TEXT)
        }.first().let { StartJobs.touch(it) }
        StartJobs.pass(2500)
        assertTrue("F3 cancel: " + StartJobs.message(details), shows(details, "Event details status canceled"))
    }

    /**
     * The home's "My appointments" widget tapped until its events tab shows (its "Archive"): a tap while the home lays
     * its feed out again goes nowhere, as a person sees and taps again.
     */
    private fun events(home: Activity): Activity = home.also {
        StartJobs.again<Boolean>("the events tab did not show", { with(StartJobs) { home.tap("My appointments") } }) { true.takeIf { "Archive" in StartJobs.screenTexts(home) } }
    }

    /** An event row's details, opened by a tap on the row (tapped again while the list, laid out again, took it as nothing). */
    private fun open(list: Activity, name: String): Activity {
        shows(list, name)
        return with(StartJobs) { list.open(name) }.also { StartJobs.pass(2500) }
    }

    /** What the home's "My appointments" tab opens by [action] ("Archive", "Add"), set up. */
    private fun fromEventsTab(action: String): Activity {
        val home = events(StartJobs.signIn())
        return with(StartJobs) { home.open(action) }.also { StartJobs.pass(2000) }
    }

    /** F2: the events tab's "Archive" lists the past visit; its details offer "Archive", which the backend keeps (the action goes). */
    @Test
    fun f2ArchivedEventsListedAndArchived() {
        val archive = fromEventsTab("Archive")
        assertTrue(shows(archive, "Dentist check-up") && !shown(archive, "Therapist visit"))
        val details = open(archive, "Dentist check-up")
        with(StartJobs) { details.tap("Archive") }
        val gone = StartJobs.await { true.takeIf { !shown(details, "Archive") } }
        assertFalse("F2: " + StartJobs.message(details), gone == null)
    }

    /**
     * F4: the events tab's "Add" opens the editor; applying it with no name shows the backend's 400 message and stays
     * open; with a name and a start picked (tomorrow's date, then the time picker's "Ok") it saves, and the tab lists it.
     */
    @Test
    fun f4EmptyEventNameShowsTheBackendsMessageThenAnEventIsSaved() {
        val home = events(StartJobs.signIn())
        val editor = with(StartJobs) { home.open("Add") }.also { StartJobs.pass(2000) }
        // Apply tapped again while the editor (set up late on a loaded run) has not refused it
        val refused = StartJobs.await { with(StartJobs) { editor.tap("Apply") }; true.takeIf { shows(editor, "This value should not be blank.", 2000) } }
        assertTrue("F4: " + StartJobs.message(editor), refused != null && !editor.isFinishing)
        editor.findViewById<EditText>(editor.resources.getIdentifier("fee_et_name", "id", editor.packageName)).setText("Physio session")
        editor.findViewById<View>(editor.resources.getIdentifier("fee_btn_start_date", "id", editor.packageName)).let { StartJobs.touch(it) }
        StartJobs.pass(500)
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        (StartJobs.dialog() as DatePickerDialog).run {
            datePicker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).let { StartJobs.touch(it) }
        }
        StartJobs.pass(500)
        // the time picker is a Compose dialog, a window of its own (composed late on a loaded run)
        var ok = StartJobs.await { StartJobs.nodes(StartJobs.dialog().window!!.decorView)
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Ok" } } }!!
        while (ok.config.getOrNull(SemanticsActions.OnClick) == null) ok = ok.parent!!
        StartJobs.touch(ok)
        StartJobs.pass(500)
        with(StartJobs) { editor.tap("Apply") }
        assertTrue("F4 save: " + StartJobs.message(editor), StartJobs.await { editor.isFinishing.takeIf { it } } == true && shows(home, "Physio session"))
    }

    /**
     * F4 edit: my own event that names a doctor (saved at the backend, as another device saves it) opens in the editor with
     * him; his clear button takes him off the form.
     */
    @Test
    fun f4DoctorClearedInTheEditorLeavesTheForm() {
        val home = StartJobs.signIn()
        val start = java.time.OffsetDateTime.now().plusDays(2).withNano(0)
        assertEquals(200, StartJobs.authorised("api/v2/events", "POST", """{"name": "Blood test review", "doctor": 2, "startDate": "$start", "endDate": "${start.plusMinutes(30)}"}""").responseCode)
        val details = open(events(home), "Blood test review")
        StartJobs.touch(StartJobs.await { details.findViewById<View>(details.resources.getIdentifier("action_edit", "id", details.packageName)) }!!)
        val editor = StartJobs.opened().also { StartJobs.pass(2000) }
        assertTrue("the event's doctor on the form", shows(editor, "Smirnov Boris Olegovich"))
        StartJobs.touch(editor.findViewById(editor.resources.getIdentifier("fee_iv_clean_doctor", "id", editor.packageName)))
        StartJobs.pass(500)
        assertFalse("F4 cleared doctor: " + StartJobs.screenTexts(editor), shown(editor, "Smirnov Boris Olegovich"))
    }

    /**
     * F5: an unpaid visit's details offer "Pay"; the payment screen's bonus points (95 of the patient's 120, the rest
     * after the programme's 5% discount) settle its invoice at the backend: the payment screen closes and the visit's
     * details show it confirmed.
     */
    @Test
    fun f5UnpaidVisitPaidWithBonusPoints() {
        val home = events(StartJobs.signIn())
        val details = open(home, "Ultrasound scan")
        assertTrue(shows(details, "Event details status required payment"))
        with(StartJobs) { details.tap("Pay") }
        val payment = StartJobs.opened().also { StartJobs.pass(2500) }
        with(StartJobs) { payment.tap("Pay with points") }
        StartJobs.pass(500)
        with(StartJobs) { payment.tap("95 Label Points Formatted") }
        assertTrue("F5: " + StartJobs.message(payment), StartJobs.await { payment.isFinishing.takeIf { it } } == true)
        assertTrue(shows(open(home, "Ultrasound scan"), "Event details status confirmed"))
    }
}
