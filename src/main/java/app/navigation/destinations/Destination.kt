/*
 * Each member is a parcelable key for one root screen, sorted into sealed groups:
 * AccessDestination, PatientDestination and AnalysisDestination, with Tab and Restricted nested
 * under AccessDestination. Every group is sealed, so a when without else over Destination or any
 * group must name each member, and adding a member breaks such whens until they handle it. Most
 * members are data objects, which are equal by type alone; the few data classes are equal when
 * their fields are.
 */
package app.navigation.destinations

import app.nav.NavDestinationKey
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * The root screens (tabs, side menu, EMC sections) that HostActivity opens; passed in intents.
 */
sealed interface Destination : NavDestinationKey {
    sealed interface AccessDestination : Destination {
        @Parcelize data object Chats : Destination.AccessDestination
        @Parcelize data object Settings2 : Destination.AccessDestination
        @Parcelize data object Medicine : Destination.AccessDestination
        @Parcelize data object AccessDenied : Destination.AccessDestination
        @Parcelize data object Doctors : Destination.AccessDestination
        @Parcelize data object EmcPartnerPrograms : Destination.AccessDestination
        @Parcelize data object AccessEvents : Destination.AccessDestination
        @Parcelize data object Health : Destination.AccessDestination
        @Parcelize data object InfoClinic : Destination.AccessDestination
        @Parcelize data object InsuranceProgram : Destination.AccessDestination
        @Parcelize data object Loyalty : Destination.AccessDestination
        @Parcelize data object MedicalCard : Destination.AccessDestination
        @Parcelize data object Monitoring : Destination.AccessDestination
        @Parcelize data object Services : Destination.AccessDestination
        @Parcelize data object SideMenu : Destination.AccessDestination
    }
    sealed interface PatientDestination : Destination {
        @Parcelize data object Clinics : Destination.PatientDestination
        @Parcelize data class EmcHealthPlan(val source: String) : Destination.PatientDestination
        @Parcelize data object Finances : Destination.PatientDestination
        @Parcelize data object TreatmentPlan : Destination.PatientDestination
        @Parcelize data object EmcStart : Destination.PatientDestination
        @Parcelize data object Events : Destination.PatientDestination
        @Parcelize data object MelriRia : Destination.PatientDestination
    }
    sealed interface AnalysisDestination : Destination {
        @Parcelize data object EmcAnalysisStatus : Destination.AnalysisDestination
        @Parcelize data object AnalyzesOrders : Destination.AnalysisDestination
        @Parcelize data object AnalyzesShowcase : Destination.AnalysisDestination
        @Parcelize data object FamilyProfiles : Destination.AnalysisDestination
        @Parcelize data object NotificationSettings2 : Destination.AnalysisDestination
    }
    sealed interface Tab : Destination.AccessDestination {
        /**
         * Tab.Services is a different object from AccessDestination.Services. Both are
         * AccessDestination values, so code that must tell them apart has to use the full path.
         */
        @Parcelize data object Services : Destination.Tab
    }
    sealed interface Restricted : Destination.AccessDestination {
        sealed interface Feature : Destination.Restricted {
            @Parcelize data object EmcStartLocked : Destination.Restricted.Feature
            @Parcelize data object FinancesLocked : Destination.Restricted.Feature
            /**
             * Takes the same source string as PatientDestination.EmcHealthPlan, but it sits in
             * Restricted.Feature, so it also matches AccessDestination checks.
             */
            @Parcelize data class HealthPlanLocked(val source: String) : Destination.Restricted.Feature
            sealed interface DocsLocked : Destination.Restricted.Feature {
                @Parcelize data object Default : Destination.Restricted.Feature.DocsLocked
            }
        }
    }
    /**
     * Entry extends PatientDestination, so FromRoot is a destination in its own right as well as
     * the value Clinic is built with.
     */
    @Parcelize data class Clinic(val entry: Destination.Clinic.Entry) : Destination.PatientDestination {
        sealed interface Entry : Destination.PatientDestination {
            @Parcelize data object FromRoot : Destination.Clinic.Entry
        }
    }
    @Parcelize data object ClinicList : Destination.PatientDestination
    sealed interface Treatment : Destination.PatientDestination {
        /**
         * Plan's tab, like Timeline's mode below, is typed by a sealed group nested in the class
         * it configures, and that group has one member here.
         */
        @Parcelize data class Plan(val tab: Destination.Treatment.Plan.Tab) : Destination.Treatment {
            sealed interface Tab : Destination.PatientDestination {
                @Parcelize data object Current : Destination.Treatment.Plan.Tab
            }
        }
    }
    sealed interface Events : Destination.PatientDestination {
        @Parcelize data class Timeline(val mode: Destination.Events.Timeline.Mode) : Destination.Events {
            sealed interface Mode : Destination.PatientDestination {
                @Parcelize data object Initial : Destination.Events.Timeline.Mode
            }
        }
    }
    @Parcelize data class Direct(val screen: @RawValue Any?) : Destination.PatientDestination
    sealed interface FinanceDestination : Destination.PatientDestination {
        @Parcelize data object Overview : Destination.FinanceDestination
    }
    @Parcelize data object Screen : Destination.PatientDestination
}
