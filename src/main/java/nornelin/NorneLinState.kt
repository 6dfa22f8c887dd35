package nornelin

import app.clinic.LocationModel2
import appconfig.currentFlavor
import availability.AppointmentAvailability
import me.ondoc.platform.config.CustomApp

/**
 * Content.Empty holds both the first load and an empty list; Stub.Company replaces the list when
 * the first page fails or no clinic remains.
 */
sealed interface NorneLinState {
    sealed interface Screen : NorneLinState {
        sealed interface Content : Screen {
            data class Empty(
                val clinicsGroupingScope: ClinicsGroupingScope,
                val showCompanyInsteadOfClinic: Boolean,
            ) : Content

            data class Loaded(
                val items: List<ClinicListItem>,
                val clinicsGroupingScope: ClinicsGroupingScope,
                val showCompanyInsteadOfClinic: Boolean,
                val isBookingInProgress: Boolean,
            ) : Content
        }

        sealed interface Stub : Screen {
            data class Company(val showCompanyInsteadOfClinic: Boolean) : Stub
        }
    }
}

fun initialNorneLinState(): NorneLinState =
    NorneLinState.Screen.Content.Empty(clinicsGroupingScope(currentFlavor()), showCompanyInsteadOfClinic = false)

/** A row of the list: a clinic, or the footer of the next page while it loads or after it failed. */
sealed interface ClinicListItem {
    data class Clinic(
        val id: Long,
        val name: String,
        val address: String?,
        val logoUrl: String?,
        val location: LocationModel2?,
        val appointmentAvailability: AppointmentAvailability,
    ) : ClinicListItem

    data object LoadingFooter : ClinicListItem
    data object ErrorFooter : ClinicListItem
}

/**
 * Which clinics the list gathers: the platform's own build shows every clinic the user is attached
 * to, a clinic network's build only the clinics of that network.
 */
enum class ClinicsGroupingScope { AllClinics, OwnNetwork }

fun clinicsGroupingScope(flavor: CustomApp): ClinicsGroupingScope = when (flavor) {
    CustomApp.Ondoc -> ClinicsGroupingScope.AllClinics
    is CustomApp.Other -> ClinicsGroupingScope.OwnNetwork
}

/** The dialog that explains which clinics the list shows, worded for companies or clinics. */
data class GroupingScopeDialog(val scope: ClinicsGroupingScope, val showCompanyInsteadOfClinic: Boolean)

fun groupingScopeDialog(flavor: CustomApp, showCompanyInsteadOfClinic: Boolean) =
    GroupingScopeDialog(clinicsGroupingScope(flavor), showCompanyInsteadOfClinic)
