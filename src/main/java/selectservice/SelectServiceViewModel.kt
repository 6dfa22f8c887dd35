/*
 * Declares the store base for the select-service screen, typed by its state, its events and its
 * one-shot view effects.
 */
package selectservice

import app.appointment.flow.NextAppointmentStep
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType
import app.store.BaseStore2

abstract class SelectServiceViewModel(initialState: SelectServiceState) : BaseStore2<SelectServiceState, SelectServiceViewModel.SelectServiceEvent, SelectServiceViewModel.ViewEffect>(initialState) {

    /**
     * Events carrying the outcome of the next-flow-step request; the failure event holds a
     * readable message.
     */
    sealed interface SelectServiceEvent {
        data class OnNextFlowStepRetrieved(
            val response: NextAppointmentStep<SingletonParcelType, FlagParcelType>
        ) : SelectServiceEvent

        data class OnFailedToRetrieveNextFlowStep(
            val cause: String
        ) : SelectServiceEvent
    }

    sealed interface ViewEffect {
        /**
         * Emitted once with the failure message.
         */
        data class ShowGeneralError(val cause: String)  : ViewEffect
    }
}
