/*
 * Declares the store contract of the clinics screen. Events feed the NorneLinState held by
 * BaseStore2, and effects are one-off outputs for the screen. The grouping scope dialog lives in
 * its own flow. This class itself reduces no events.
 */
package nornelin

import app.appointment.flow.NextAppointmentStep
import app.clinic.ClinicModel2
import app.clinic.LocationModel2
import app.network2.PagedList
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType
import app.store.BaseStore2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import store.DialogState

/**
 * The user's clinics screen: a paged clinic list, the user's actions on it, and the grouping scope
 * dialog, which is kept apart from the screen state.
 */
abstract class NorneLinViewModel(initialState: NorneLinState) :
    BaseStore2<NorneLinState, NorneLinViewModel.Event, NorneLinViewModel.Effect>(initialState) {

    /**
     * Starts hidden and sits outside NorneLinState, so opening or closing the dialog never changes
     * the screen state.
     */
    private val mutableDialogState = MutableStateFlow<DialogState<GroupingScopeDialog>>(DialogState.Hidden)
    val dialogState: StateFlow<DialogState<GroupingScopeDialog>> = mutableDialogState.asStateFlow()

    /** Shows the given dialog; DialogState.Hidden dismisses it. */
    fun showDialog(state: DialogState<GroupingScopeDialog>) {
        mutableDialogState.value = state
    }

    /**
     * Results of loads and bookings, dispatched back into the store.
     */
    sealed interface Event {
        data class LoadFailed(val message: String) : Event
        /**
         * One fetched page of clinics, to be mapped into list items.
         */
        data class LoadedPage(val page: PagedList.Page<ClinicModel2>) : Event
        data class ClinicChanged(val id: Long) : Event
        data class BookingStepReady(val step: NextAppointmentStep<SingletonParcelType, FlagParcelType>) : Event
        data class BookingFailed(val message: String) : Event
    }

    // The user's actions on the screen.
    data object BackClicked : Event
    /**
     * Repeats the load that failed.
     */
    data object RetryClicked : Event
    /**
     * Asks for the next page once the list is scrolled to its end.
     */
    data object ListEndReached : Event
    data object GroupingScopeClicked : Event
    data class ClinicClicked(val clinic: ClinicListItem.Clinic) : Event
    data class ClinicOptionsClicked(val clinic: ClinicListItem.Clinic) : Event
    /**
     * Carries only the clinic id that the booking starts from.
     */
    data class ItemStartAppointmentBooking(val clinicId: Long) : Event
    data class ClinicAddressClicked(val address: LocationModel2) : Event

    /**
     * One-off outputs for the screen, kept apart from both the state and the dialog flow.
     */
    sealed interface Effect {
        data class ShowMessage(val text: String) : Effect
        data class ShowClinicOptions(val clinicId: Long) : Effect
    }
}
