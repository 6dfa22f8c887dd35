/*
 * Sets up the store base for the clinic choice screen by fixing its state, event and effect types
 * on BaseStore2. Besides the two nested events, OnClinicSelected and OnBackClicked also implement
 * IxbeDexEvent. The only effect is a general error carrying a message.
 */
package app.clinic.select

import app.appointment.flow.NextAppointmentStep
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType
import app.store.BaseStore2

abstract class IxbeDexBaseViewModel(
    initialState: IxbeDexState,
) : BaseStore2<
    IxbeDexState,
    IxbeDexBaseViewModel.IxbeDexEvent,
    IxbeDexBaseViewModel.IxbeDexEffect,
    >(
    initialState = initialState,
) {

    sealed interface IxbeDexEvent {
        data class OnNextFlowStepRetrieved(val response: NextAppointmentStep<SingletonParcelType, FlagParcelType>) : IxbeDexEvent
        data class OnFailedToRetrieveNextFlowStep(val cause: String) : IxbeDexEvent
    }

    sealed interface IxbeDexEffect {
        data class ShowGeneralError(val cause: String) : IxbeDexEffect
    }
}
