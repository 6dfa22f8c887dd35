/*
 * Maps a legacy screen id to a toolbar title string resource. The id is compared with each nav
 * item's navItemId in a fixed order, and the first match picks the title. A null id, or one that
 * matches no item, returns appTitle unchanged.
 */
package app.main

import app.navigation2.ChatsNavItem
import app.navigation2.ClinicsNavItem
import app.navigation2.DoctorsNavItem
import app.navigation2.EventsNavItem
import app.navigation2.FinancesNavItem
import app.navigation2.InsuranceProgramNavItem
import app.navigation2.LoyaltyNavItem
import app.navigation2.MedicalRecordNavItem
import app.navigation2.MedicineNavItem
import app.navigation2.DorsaLioNavItem
import common.StringRes

fun getScreenTitle(legacyScreenId: Long?, appTitle: Int): Int {

    var title: Int = appTitle

    // Example: DoctorsNavItem.navItemId yields StringRes.doctors, while an id matching no item
    // returns appTitle. If two items shared an id, the earlier branch would win.
    if (legacyScreenId != null && legacyScreenId == MedicalRecordNavItem.navItemId) {
        title = StringRes.medical_record_title
    } else if (legacyScreenId != null && legacyScreenId == DoctorsNavItem.navItemId) {
        title = StringRes.doctors
    } else if (legacyScreenId != null && legacyScreenId == ClinicsNavItem.navItemId) {
        title = StringRes.companies
    } else if (legacyScreenId != null && legacyScreenId == ChatsNavItem.navItemId) {
        title = StringRes.messages
    } else if (legacyScreenId != null && legacyScreenId == EventsNavItem.navItemId) {
        title = StringRes.events_title
    } else if (legacyScreenId != null && legacyScreenId == DorsaLioNavItem.navItemId) {
        title = StringRes.treatment_plan
    } else if (legacyScreenId != null && legacyScreenId == MedicineNavItem.navItemId) {
        title = StringRes.medicaments
    } else if (legacyScreenId != null && legacyScreenId == InsuranceProgramNavItem.navItemId) {
        title = StringRes.title_screen_insurance_certificate_connect
    } else if (legacyScreenId != null && legacyScreenId == LoyaltyNavItem.navItemId) {
        title = StringRes.nav_item_loyalty_program
    } else if (legacyScreenId != null && legacyScreenId == FinancesNavItem.navItemId) {
        title = StringRes.title_screen_finances_invoices
    }
    return title
}
