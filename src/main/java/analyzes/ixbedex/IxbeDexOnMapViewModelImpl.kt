/*
 * Runs the clinic map screen as a store. Construction launches a clinic fetch for the args' city
 * and analyses, and the result comes back through dispatch as a loaded or failed action. The
 * reducer turns loaded clinics into markers and zooms to one of them. A marker tap shows that
 * clinic's details and moves the selection, and choosing a clinic sends a SelectedClinic to the
 * sink and navigates back.
 */
package analyzes.ixbedex

import analyzes.ixbedex.ClinicMapViewModel.MapAction
import analyzes.ixbedex.ClinicMapViewModel.MapEffect
import analyzes.ixbedex.ClinicMapViewModel.MapState
import androidx.lifecycle.viewModelScope
import app.analyzes.destination.Destination
import app.logging.Loggable
import app.logging.LoggerFactory
import app.logging.logError
import app.navigation8.NavigationCommands
import app.pricing.ClinicDetails
import app.pricing.ClinicMarker
import cart.AvailabilityChecker
import kotlinx.coroutines.launch
import logging.logUnexpectedState

class IxbeDexOnMapViewModelImpl(
    private val args: ClinicPickerArgs,
    private val getAllClinics: AvailabilityChecker,
    private val clinicSelectedDispatcher: ClinicSelectionSink,
    private val navigation: NavigationCommands<Destination>,
) : ClinicMapViewModel(MapState.MapEmpty),
    Loggable by LoggerFactory.create() {

    override val reducer: (MapState, MapAction) -> MapState = { state, event ->
        when (event) {
            is MapAction.OnClinicsLoaded -> {
                // Clinics lacking either coordinate are dropped, so there can be fewer markers
                // than clinics; isSelected marks the clinic whose id equals args.selectedClinicId.
                val markers = event.clinics
                    .mapNotNull { clinic ->
                        // Clinics without coordinates can't be placed on the map
                        val lat = clinic.latitude ?: return@mapNotNull null
                        val lng = clinic.longitude ?: return@mapNotNull null
                        ClinicMarker(
                            latitude = lat,
                            longitude = lng,
                            isSelected = clinic.id == args.selectedClinicId,
                            clinic = clinic,
                        )
                    }
                // The zoom target is the preselected marker, else the first one. For example, with
                // no id match it zooms to the first marker, and with no markers nothing is
                // emitted.
                markers.find { it.isSelected }.let { it ?: markers.firstOrNull() }?.let {
                    emit(MapEffect.ZoomToClinic(it))
                }
                MapState.MarkersShown(markers)
            }
            is MapAction.OnClinicsLoadFailed -> MapState.MapLoadFailed
            is OnClinicSelected -> {
                // The chosen clinic is handed to the sink before leaving the screen, and the state
                // is returned unchanged.
                clinicSelectedDispatcher.ixbeDex(
                    SelectedClinic(
                        clinicId = event.clinicId,
                        clinicAddress = event.clinicAddress,
                        subwayIds = event.subwayIds
                    )
                )
                navigation.navigateBack()
                state
            }
            is OnMarkerSelected -> {
                // Marker taps are handled only once markers are shown; otherwise the case goes to
                // logUnexpectedState, whose result becomes the state.
                if (state is MapState.MarkersShown) {
                    val selectedClinic = event.info.clinicId
                    // The address falls back to the clinic name when the clinic has no address.
                    val details = ClinicDetails(
                        id = event.info.clinicId,
                        cityName = event.info.clinic.location?.city?.name,
                        address = event.info.clinic.address ?: event.info.clinic.name,
                        subways = event.info.clinic.subways.map { it.name },
                        subwayIds = event.info.clinic.subways.map { it.id },
                        workingHours = event.info.clinic.workDays
                    )
                    // Selection is rebuilt by id, so the tapped clinic's marker becomes selected
                    // and every other marker is unselected.
                    val newMarkers = state.markers.map { it.copy(isSelected = it.clinic.id == selectedClinic) }
                    emit(MapEffect.ShowClinicDetails(details))
                    state.copy(markers = newMarkers)
                } else logUnexpectedState(state, event)
            }
            is OnMapRetryClicked -> {
                // The fetch runs asynchronously, so the map resets to empty now and the result
                // arrives later as a dispatched action.
                loadAllClinics()
                MapState.MapEmpty
            }
            is OnMapBackClicked -> {
                navigation.navigateBack()
                state
            }
        }
    }

    init {
        loadAllClinics()
    }

    /**
     * Both outcomes become a MapAction and are dispatched, so only the reducer decides the
     * resulting state; failures are also logged.
     */
    private fun loadAllClinics() = viewModelScope.launch {
        getAllClinics.checkAvailability(
            cityId = args.cityId,
            analyzesIds = args.analyzesIds,
            null,
            null,
        ).fold(
            onSuccess = {
                MapAction.OnClinicsLoaded(it)
            },
            onFailure = { error ->
                logError(loggerTag, error, "Failed to fetch list of all clinics")
                MapAction.OnClinicsLoadFailed(error)
            },
        ).let { dispatch(it) }
    }

}
