/*
 * Gathers the nav item singletons into one read-only list in a fixed order. Any nav item object
 * that is not named here is absent from items.
 */
package app.navigation2

object NavItemRegistry {
    /**
     * The order in which the items are written is the order of the list.
     */
    val items: List<NavItem> = listOf(
        MenuNavItem,
        HealthNavItem,
        EmcStartNavItem,
        InsuranceProgramNavItem,
        MedicalRecordNavItem,
        MonitoredIndicatorsNavItem,
        EventsNavItem,
        MedicineNavItem,
        ChatsNavItem,
        DorsaLioNavItem,
        DoctorsNavItem,
        ClinicsNavItem,
        SettingsNavItem,
        LoyaltyNavItem,
        FinancesNavItem,
        AnalysisNavItem,
        PartnerProgramsNavItem,
        AccessDeniedNavItem,
        ServicesNavItem,
        AnalyzesNavItem,
        AnalyzesOrdersNavItem,
        DocumentsNavItem,
        HealthPlanNavItem,
        FamilyProfilesNavItem,
    )
}
