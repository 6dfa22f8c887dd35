package analyzes.ixbedex

import app.clinic.ClinicModel2
import app.pricing.ClinicDetails
import app.pricing.ClinicMarker
import app.store.BaseStore2

/**
 * The map of the clinics that take the chosen analyses: markers, the details sheet of the tapped
 * clinic and the choice handed back to the cart.
 */
abstract class ClinicMapViewModel(
    initialState: ClinicMapViewModel.MapState,
) : BaseStore2<ClinicMapViewModel.MapState, ClinicMapViewModel.MapAction, ClinicMapViewModel.MapEffect>(initialState) {

    fun process(action: MapAction) = dispatch(action)

    sealed interface MapState {
        /** Loading: the map shows, without markers. */
        data object MapEmpty : MapState
        /** The clinics failed to load. */
        data object MapLoadFailed : MapState
        data class MarkersShown(val markers: List<ClinicMarker>) : MapState
    }

    sealed interface MapAction {
        data class OnClinicsLoaded(val clinics: List<ClinicModel2>) : MapAction
        data class OnClinicsLoadFailed(val error: Throwable) : MapAction
    }

    sealed interface MapEffect {
        data class ZoomToClinic(val marker: ClinicMarker) : MapEffect
        data class ShowClinicDetails(val details: ClinicDetails) : MapEffect
    }
}

data class OnClinicSelected(
    val clinicId: Long,
    val clinicAddress: String,
    val subwayIds: List<Long>,
) : ClinicMapViewModel.MapAction

/** A marker was tapped: its clinic's details are shown. */
data class OnMarkerSelected(val info: ClinicMarker) : ClinicMapViewModel.MapAction

data object OnMapRetryClicked : ClinicMapViewModel.MapAction

data object OnMapBackClicked : ClinicMapViewModel.MapAction
