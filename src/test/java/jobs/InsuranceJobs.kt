package jobs

import android.view.View
import android.widget.EditText
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartJobs
import start.StartJobs.open
import start.StartJobs.tap

/** Jobs N: insurance programmes, from the home's menu as the app starts. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class InsuranceJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    @After fun nothingLeft() = StartJobs.reset()

    /** N2: the menu's insurance item finds the user's activated programme and shows its certificate, owner and clinic. */
    @Test
    fun n2MyInsuranceProgramme() {
        val home = StartJobs.signIn()
        StartJobs.menu(home)
        home.tap("Nav item insurance program")
        val shown = StartJobs.await { StartJobs.screenTexts(home).takeIf { it.containsAll(listOf("DMS Basic", "DMS-000100", "Ivanov Ivan Petrovich", "North Clinic")) } }
            ?: StartJobs.screenTexts(home)
        assertTrue(shown.toString(), shown.containsAll(listOf("DMS Basic", "DMS-000100", "Ivanov Ivan Petrovich", "North Clinic")))
        assertTrue(shown.toString(), shown.any { it.endsWith("31.12.2027") })
        // the programme's clinic with its city and address (the clinic's location), not "null null"
        assertTrue(shown.toString(), "Northtown 1 Main Street" in shown && shown.none { "null" in it })
        // a pharmacy address without its scheme reaches the shown programme: it stays shown
        io.realm.Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.where(me.ondoc.data.models.InsuranceActivatedProgramModel::class.java).findFirst()!!.program!!.pharmacyUrl = "pharmacy.clinic.example" } }
        StartJobs.pass(1000)
        assertTrue(StartJobs.shows(home, "DMS Basic"))
    }

    /** N3: the programme's "all clinics" opens the search of the clinics it covers (both of DMS Basic's). */
    @Test
    fun n3ClinicsCoveredByMyInsurance() {
        // a device's Play services (the programme's clinic map; the clinic search returns early without them)
        StartJobs.playServices()
        val home = StartJobs.signIn()
        StartJobs.menu(home)
        home.tap("Nav item insurance program")
        // "all clinics" tapped again while the programme (a late answer on a loaded run) has not opened the search
        // (the programme's details scroll: on a small screen "All clinics" is scrolled to)
        val search = home.open("All clinics")
        val shown = StartJobs.await { StartJobs.screenTexts(search).takeIf { it.containsAll(listOf("North Clinic", "North Clinic Dental")) } }
            ?: StartJobs.screenTexts(search)
        assertTrue(shown.toString(), shown.containsAll(listOf("North Clinic", "North Clinic Dental")))
        // once each (a second load no longer lands in the list), each in its city, and no "not found" over them
        StartJobs.pass(2000)
        val settled = StartJobs.screenTexts(search)
        assertTrue(settled.toString(), settled.count { it == "North Clinic" } == 1 && settled.count { it == "North Clinic Dental" } == 1)
        assertTrue(settled.toString(), "Northtown" in settled && "Not found clinics" !in settled)
    }

    /** N1: with no programme, the insurance item asks for a certificate: an unknown number is refused, DMS-000200 connects DMS Family. */
    @Test
    fun n1ConnectMyInsuranceCertificate() {
        val home = StartJobs.signIn(phone = "79007654321")
        StartJobs.menu(home)
        home.tap("Nav item insurance program")
        val number = StartJobs.await { home.findViewById<EditText>(home.resources.getIdentifier("ficc_et_certificate_number", "id", home.packageName)) }!!
        number.setText("DMS-999999")
        home.tap("Connect")
        assertTrue(StartJobs.screenTexts(home).toString(), StartJobs.shows(home, "Not found"))
        number.setText("DMS-000200")
        home.tap("Connect")
        val shown = StartJobs.await { StartJobs.screenTexts(home).takeIf { it.containsAll(listOf("DMS Family", "DMS-000200")) } } ?: StartJobs.screenTexts(home)
        assertTrue(shown.toString(), shown.containsAll(listOf("DMS Family", "DMS-000200")))
    }

    /** N4: the home's Doctors online activates a programme by a certificate: a wrong code is refused, TM-0001's code and the accepted terms open the programme. */
    @Test
    fun n4ActivateAProgrammeByCertificate() {
        val home = StartJobs.signIn()
        home.tap("Doctors online")
        StartJobs.pass(3000)
        home.tap("Activate program")
        val flow = StartJobs.opened()
        fun field(name: String) = StartJobs.await { flow.findViewById<EditText>(flow.resources.getIdentifier(name, "id", flow.packageName)) }!!
        field("fdoac_et_number").setText("TM-0001")
        for (code in listOf("1111", "4321")) {
            field("fdoac_et_code").setText(code)
            flow.tap("Activate")
            StartJobs.pass(2000)
            assertTrue(code, (StartJobs.await(if (code == "4321") 20000 else 3000) { StartJobs.screenTexts(flow).takeIf { "User agreement" in it } } != null) == (code == "4321"))
        }
        flow.tap("Accept")
        StartJobs.pass(500)
        StartJobs.dialog().findViewById<View>(android.R.id.button1).let { StartJobs.touch(it) }
        val details = StartJobs.opened()
        // the programme's clinic group, North Clinic group, has four branches (its two clinics and the two seeded for D4)
        val shown = StartJobs.await { StartJobs.screenTexts(details).takeIf { "TM-0001" in it } }
        assertTrue(StartJobs.screenTexts(details).toString(), shown != null && "Online doctor 24/7" in shown && "4 Branches" in shown)
        // N2: the programme's limits and options (its online consultations, with no limit), by the entry that says so
        details.tap("Limits and options")
        val limits = StartJobs.opened()
        assertTrue(StartJobs.screenTexts(limits).toString(), StartJobs.shows(limits, "Program option unlimited") && StartJobs.shows(limits, "Program option type several online consultations"))
        // each consultation type and speciality drawn, one under the other
        val drawn = { t: String -> ArrayList<View>().also { limits.window.decorView.findViewsWithText(it, t, View.FIND_VIEWS_WITH_TEXT) }.count { StartJobs.drawn(it) } }
        assertTrue(listOf("Cardiologist", "Program consultation type chat").all { drawn(it) > 0 })
        // under each type each speciality of the clinic's doctors once (North Clinic has two therapists, one cardiologist)
        assertTrue("therapists ${drawn("Therapist")}, cardiologists ${drawn("Cardiologist")}", drawn("Therapist") == drawn("Cardiologist"))
    }
}
