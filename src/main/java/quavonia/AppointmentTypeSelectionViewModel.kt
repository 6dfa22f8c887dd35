/*
 * Declares the base store for appointment type selection, fixing its state type, the events it
 * reduces and the effects it emits.
 */
package quavonia

import app.appointment.flow.NextAppointmentStep
import app.store.BaseStore2
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType

internal abstract class AppointmentTypeSelectionViewModel(initialState: AppointmentTypeSelectionState) : BaseStore2<AppointmentTypeSelectionState,
        AppointmentTypeSelectionViewModel.Event,
        AppointmentTypeSelectionViewModel.Effect>(initialState) {

    /**
     * OnNavigateBack also implements this interface, so the reducer's when must handle it along
     * with the members declared here.
     */
    sealed interface Event {

        /**
         * Carries the next booking step after the interactor succeeds; the reducer turns it into a
         * navigation target.
         */
        data class OnNextFlowStepRetrieved(
            val response: NextAppointmentStep<SingletonParcelType, FlagParcelType>
        ) : Event

        /**
         * The cause is already readable text, not the throwable.
         */
        data class OnFailedToRetrieveNextFlowStep(val cause: String) : Event
    }

    sealed interface Effect {

        data class ShowGeneralError(val cause: String) : Effect
    }
}
