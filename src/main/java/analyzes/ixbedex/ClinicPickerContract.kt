/*
 * Declares the clinic picker store: its state, the events its reducer accepts, and the one-off
 * effects it emits to whoever listens. State pairs the list phase with the search query currently
 * in effect. The list phase is Loading, Empty, or a ClinicList of rows. Fetch results come back
 * into the store as OnClinicsLoaded or LoadFailed events.
 */
package analyzes.ixbedex

import analyzes.ixbedex.ClinicPickerContract.ClinicPickerEffect
import analyzes.ixbedex.ClinicPickerContract.ClinicPickerEvent
import analyzes.ixbedex.ClinicPickerContract.State
import app.clinic.ClinicModel2
import app.store.BaseStore2

abstract class ClinicPickerContract(
    initialState: State,
) : BaseStore2<State, ClinicPickerEvent, ClinicPickerEffect>(initialState) {

    data class State(
        val listState: ClinicListState,
        val activeSearchQuery: String,
    )

    sealed interface ClinicPickerEvent {
        data class OnClinicsLoaded(val clinics: List<ClinicModel2>): ClinicPickerEvent

        /**
         * A plain class rather than a data class, so two failures never compare equal.
         */
        class LoadFailed(val cause: Throwable): ClinicPickerEvent
    }

    sealed interface ClinicPickerEffect {
        data class OnClinicSelected(
            val clinicId: Long,
            val clinicAddress: String,
            val subwayIds: List<Long>,
        ): ClinicPickerEffect

        object ClearSelection: ClinicPickerEffect
    }

    sealed interface ClinicListState {
        object Loading : ClinicListState

        object Empty: ClinicListState

        data class ClinicList(val items: List<ClinicListItem>) : ClinicListState
    }
}
