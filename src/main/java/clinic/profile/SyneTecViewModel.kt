package clinic.profile

import app.clinic.profile.ClinicEditableFields
import androidx.compose.runtime.MutableState
import app.viewmodel.BaseViewModel
import clinicstate.CallState
import kotlinx.collections.immutable.PersistentList
import clinicstate.Clinic

/**
 * The clinic profile screen's store: [SyneTecState] for the screen, [Effect]s for messages, and
 * the [BottomSheet] to show travelling in the events.
 */
abstract class SyneTecViewModel(
    initialState: SyneTecState,
) : BaseViewModel<SyneTecState, SyneTecViewModel.Event, SyneTecViewModel.Effect, SyneTecViewModel.BottomSheet>(initialState) {

    /** What the screen reports; the screen's events are declared beside this class. */
    interface Event

    sealed class Effect {
        data class ShowMessage(val message: String) : Effect()
        data class ShowSnackbar(val message: String) : Effect()
    }

    sealed class BottomSheet {
        data class Affiliate(val affiliate: Clinic) : BottomSheet()
        data class Affiliates(val affiliates: PersistentList<Clinic>) : BottomSheet()
        data class EditClinic(val clinic: ClinicEditableFields) : BottomSheet()
    }
}

data object Back : SyneTecViewModel.Event
data object Close : SyneTecViewModel.Event
data object Retry : SyneTecViewModel.Event
data object Edit : SyneTecViewModel.Event
data object DeleteClinic : SyneTecViewModel.Event
data object OpenWebsite : SyneTecViewModel.Event
data object Share : SyneTecViewModel.Event
data object ToggleFavorite : SyneTecViewModel.Event
data object ShowAffiliates : SyneTecViewModel.Event
data object ShowSchedule : SyneTecViewModel.Event
data object ShowReviews : SyneTecViewModel.Event
data object ShowDoctors : SyneTecViewModel.Event
data class Call(val callState: CallState.CallAvailable) : SyneTecViewModel.Event
data class CallAffiliate(val id: Long) : SyneTecViewModel.Event
data class OpenAffiliate(val id: Long) : SyneTecViewModel.Event
data class OpenDetails(val id: Long) : SyneTecViewModel.Event
data class SaveClinic(val fields: ClinicEditableFields) : SyneTecViewModel.Event
data class SelectCity(
    val citySelectionState: MutableState<Pair<Long, String>>,
    val latitude: Double,
    val longitude: Double,
) : SyneTecViewModel.Event
