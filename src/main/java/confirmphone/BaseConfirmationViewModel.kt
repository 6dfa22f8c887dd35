package confirmphone

import app.appointment.flow.NextAppointmentStep
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType
import app.store.BaseStore2
import confirmation.vm.VerificationEventListener.VerificationEvent
import countryprefix.PrefixSearchEvent
import me.ondoc.patient.data.models.RequiredAction

/** Gives the next state from the current one and an event. */
typealias Reducer<Event, State> = (State, Event) -> State

/**
 * Store of the phone entry screen of the booking flow: its events go through the reducer, errors
 * come out as [Effect.ShowError].
 */
abstract class BaseConfirmationViewModel<State>(initialState: State) :
    BaseStore2<State, ConfirmationEvent, BaseConfirmationViewModel.Effect>(initialState) {

    sealed interface Effect {
        data class ShowError(val message: String) : Effect
    }
}

sealed interface ConfirmationEvent {
    data class CountryCodeChanged(val prefixEvent: PrefixSearchEvent) : ConfirmationEvent
    data class PhoneUpdated(val phone: String, val requiredAction: RequiredAction) : ConfirmationEvent
    data class PhoneUpdateFailed(val message: String) : ConfirmationEvent
    data class VerificationReceived(val verificationEvent: VerificationEvent) : ConfirmationEvent
    data class NextStepReceived(val step: NextAppointmentStep<SingletonParcelType, FlagParcelType>) : ConfirmationEvent
    data class NextStepFailed(val message: String) : ConfirmationEvent
}

data object BackClicked : ConfirmationEvent

data class PhoneChanged(val phone: String) : ConfirmationEvent

data object ContinueClicked : ConfirmationEvent
