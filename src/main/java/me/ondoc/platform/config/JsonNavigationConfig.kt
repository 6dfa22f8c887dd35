/*
 * Builds the bottom bar and side drawer menus from the JsonConfig menu lists, and maps feed
 * placeholders to their nav items. toNavigationItem turns each ConfigMenuItem into a NavItem in
 * input order and drops items whose isSupported is false. The public builders then also drop items
 * whose isVisible is false. The when expressions have no else, so any new ConfigMenuItem or
 * FeedPlaceholder value needs its own branch.
 */
package me.ondoc.platform.config

import app.navigation2.AnalyzesNavItem
import app.navigation2.AnalyzesOrdersNavItem
import app.navigation2.ChatsNavItem
import app.navigation2.ClinicsNavItem
import app.navigation2.DocumentsNavItem
import app.navigation2.DoctorsNavItem
import app.navigation2.EventsNavItem
import app.navigation2.FamilyProfilesNavItem
import app.navigation2.FinancesNavItem
import app.navigation2.HealthPlanNavItem
import app.navigation2.LoyaltyNavItem2 as InfoclinicaLoyaltyNavItem
import app.navigation2.InsuranceProgramNavItem
import app.navigation2.LoyaltyNavItem
import app.navigation2.MedicalRecordNavItem
import app.navigation2.MedicineNavItem
import app.navigation2.MonitoredIndicatorsNavItem
import app.navigation2.NavItem
import app.navigation2.PartnerProgramsNavItem
import app.navigation2.ServicesNavItem
import app.navigation2.SettingsNavItem
import app.navigation2.DorsaLioNavItem

fun JsonConfig.bottomNavItems(): List<NavItem> {
    // take(3) runs before the visibility filter, so the bar never holds more than three items. It
    // holds fewer when any of the first three supported items is hidden: five supported items with
    // the second hidden give two.
    val list = menuTabBarMobile.toNavigationItem().take(3)

    return list.filter { it.isVisible }
}

fun JsonConfig.drawerItems(): List<NavItem> {
    // Unlike the bottom bar there is no cap, and every supported, visible item is kept in config
    // order.
    val list = menuSideMobile.toNavigationItem()

    return list.filter { it.isVisible }
}

/**
 * Keeps order and duplicates, and an empty list gives an empty list.
 */
fun List<FeedPlaceholder>.toFeedPlaceholderNavItem(): List<FeedPlaceholderNavItem> = map {
    when (it) {
        FeedPlaceholder.Medicaments -> FeedPlaceholderNavItem.Medicaments
        FeedPlaceholder.MedicalCard -> FeedPlaceholderNavItem.MedicalCard
        FeedPlaceholder.Doctors -> FeedPlaceholderNavItem.Doctors
        FeedPlaceholder.Monitoring -> FeedPlaceholderNavItem.Monitoring
        FeedPlaceholder.Events -> FeedPlaceholderNavItem.Events
        FeedPlaceholder.FamilyProfiles -> FeedPlaceholderNavItem.FamilyProfiles
        FeedPlaceholder.Notification -> FeedPlaceholderNavItem.Notification
    }
}

private fun List<ConfigMenuItem>.toNavigationItem(): List<NavItem> = buildList {
    for (item in this@toNavigationItem) {
        val navItem = when (item) {
            ConfigMenuItem.Chat -> ChatsNavItem
            ConfigMenuItem.Clinics -> ClinicsNavItem
            ConfigMenuItem.Doctors -> DoctorsNavItem
            ConfigMenuItem.Events -> EventsNavItem
            ConfigMenuItem.MedicalCard -> MedicalRecordNavItem
            ConfigMenuItem.Medicaments -> MedicineNavItem
            ConfigMenuItem.Monitoring -> MonitoredIndicatorsNavItem
            // Payments and EmcPayments both map to FinancesNavItem, just as Loyalty and
            // PrivilegeProgram share LoyaltyNavItem below. Nothing removes duplicates, so a config
            // listing both gives that item twice.
            ConfigMenuItem.Payments, ConfigMenuItem.EmcPayments -> FinancesNavItem
            ConfigMenuItem.Loyalty -> LoyaltyNavItem
            ConfigMenuItem.PrivilegeProgram -> LoyaltyNavItem
            ConfigMenuItem.TreatmentPlan -> DorsaLioNavItem
            ConfigMenuItem.Settings -> SettingsNavItem
            ConfigMenuItem.Dms -> InsuranceProgramNavItem
            ConfigMenuItem.EmcPartnerPrograms -> PartnerProgramsNavItem
            ConfigMenuItem.Services -> ServicesNavItem
            // LoyaltyNavItem2 is renamed at import, so this is a different item from
            // LoyaltyNavItem.
            ConfigMenuItem.InfoclinicaLoyalty -> InfoclinicaLoyaltyNavItem
            ConfigMenuItem.AnalyzesShowcase -> AnalyzesNavItem
            ConfigMenuItem.AnalyzesOrders -> AnalyzesOrdersNavItem
            ConfigMenuItem.EmcSignedDocuments -> DocumentsNavItem
            ConfigMenuItem.EmcLorriBex -> HealthPlanNavItem
            ConfigMenuItem.FamilyProfiles -> FamilyProfilesNavItem
        }

        add(navItem)
    }
}.filter { it.isSupported }
