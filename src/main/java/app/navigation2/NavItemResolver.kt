/*
 * Translates a legacy Destination into its NavItem singleton and verifies the pairing. Each branch
 * returns an object, and that object's own type must then equal the destination passed in;
 * otherwise an IllegalStateException is thrown. NavItemResolver wraps the extension for callers
 * that call a function on an object.
 */
package app.navigation2

import app.navigation.destinations.Destination

/**
 * Clinics and EmcHealthPlan are matched by type with is, and the rest by equality. Any destination
 * not listed fails through error().
 */
fun Destination.resolve(): NavItem = when (this) {
    is Destination.PatientDestination.Clinics -> ClinicsNavItem
    is Destination.PatientDestination.EmcHealthPlan -> HealthPlanNavItem
    Destination.PatientDestination.Finances -> FinancesNavItem
    Destination.PatientDestination.TreatmentPlan -> DorsaLioNavItem
    Destination.PatientDestination.EmcStart -> EmcStartNavItem
    // Events and AccessEvents both map to EventsNavItem. Its type is fixed by a toggle, so only
    // one of the two passes the check below.
    Destination.PatientDestination.Events -> EventsNavItem
    Destination.PatientDestination.MelriRia -> DocumentsNavItem
    Destination.AnalysisDestination.EmcAnalysisStatus -> AnalysisNavItem
    Destination.AnalysisDestination.AnalyzesOrders -> AnalyzesOrdersNavItem
    Destination.AnalysisDestination.AnalyzesShowcase -> AnalyzesNavItem
    Destination.AnalysisDestination.FamilyProfiles -> FamilyProfilesNavItem
    Destination.AnalysisDestination.NotificationSettings2 -> NotificationSettingsNavItem
    Destination.AccessDestination.AccessDenied -> AccessDeniedNavItem
    Destination.AccessDestination.Chats -> ChatsNavItem
    Destination.AccessDestination.Doctors -> DoctorsNavItem
    Destination.AccessDestination.EmcPartnerPrograms -> PartnerProgramsNavItem
    Destination.AccessDestination.AccessEvents -> EventsNavItem
    Destination.AccessDestination.Health -> HealthNavItem
    Destination.AccessDestination.InfoClinic -> LoyaltyNavItem2
    Destination.AccessDestination.InsuranceProgram -> InsuranceProgramNavItem
    Destination.AccessDestination.Loyalty -> LoyaltyNavItem
    Destination.AccessDestination.MedicalCard -> MedicalRecordNavItem
    Destination.AccessDestination.Medicine -> MedicineNavItem
    Destination.AccessDestination.Monitoring -> MonitoredIndicatorsNavItem
    Destination.AccessDestination.Services -> ServicesNavItem
    Destination.AccessDestination.Settings2 -> SettingsNavItem
    Destination.AccessDestination.SideMenu -> MenuNavItem
    else -> error("No navigation item for $this")
}.also { navItem ->
    check(navItem.type == this) {
        "Mismatch between legacy and new representation of navigation item: $this, $navItem"
    }
}

/** [resolve] as the callers name it. */
object NavItemResolver {
    /**
     * Gives the same result and throws the same exceptions as the extension.
     */
    fun resolve(destination: Destination): NavItem = destination.resolve()
}
