package app.clinics.filter2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.navigation.destinations.Destinations
import app.navigation7.Navigator
import app.ui.compose2.FullScreenLoadingOverlayLayout
import doctorlist.DoctorListMode
import doctorsearch.vm.ClinicSearchViewModel
import doctorsearch2.DoctorSearchCompose
import org.koin.compose.getKoin
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * The booking flow's specialization step: the specialization search of the clinic the flow started
 * from (DoctorListMode.Search.Clinic.Visited). The view model executes the flow with the picked
 * specialization and navigates to the next step itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectSpecializationScreen(
    destination: Destinations.Booking.SelectSpecializationDestination,
    @Suppress("UNUSED_PARAMETER") bottomSheetState: SheetState,
) {
    val koin = getKoin()
    val navigator: Navigator = koinInject()
    var isLoading by remember { mutableStateOf(false) }

    Box(modifier = Modifier.systemBarsPadding()) {
        DoctorSearchCompose(
            source = null,
            getViewModel = {
                val input = destination.input
                val clinic = input.currentClinic
                koin.get<ClinicSearchViewModel> {
                    parametersOf(
                        DoctorListMode.Search.Clinic.Visited(
                            clinicId = clinic.clinicId,
                            // The step input carries no clinic alias.
                            clinicAlias = "",
                            clinicName = clinic.clinicName.orEmpty(),
                            location = clinic.location,
                            emc = input.consultationType,
                            isSearchAllowed = input.isEmc,
                            flowState = destination.stepOutputs,
                        )
                    )
                }
            },
            getActivityNavigation = { navigator },
            getDrawablesCache = { mutableMapOf() },
            setLoadingDialogVisibility = { isLoading = it },
            onInflated = {},
            // This mode lists specializations only: no doctor or chat room is picked here.
            navigateToChatRoom = {},
            dispatchDoctorSelected = { _, _ -> },
            dispatchSpecializationSelected = {},
        )
    }

    FullScreenLoadingOverlayLayout(isLoading)
}
