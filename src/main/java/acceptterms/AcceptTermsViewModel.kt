package acceptterms

import app.appointment.flow.NextAppointmentStep
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType
import app.store.BaseStore2

/** The booking step where the patient accepts the clinic's terms before the appointment is confirmed. */
abstract class AcceptTermsViewModel(initialState: AcceptTermsState) :
    BaseStore2<AcceptTermsState, AcceptTermsEvent, AcceptTermsViewModel.SideEffect>(initialState) {

    sealed interface SideEffect {
        data class ShowGeneralError(val cause: String) : SideEffect
    }
}

sealed interface AcceptTermsEvent

data object OnBackClicked : AcceptTermsEvent

/** The patient accepted the terms. */
data object OnContinueClicked : AcceptTermsEvent

data class OnNextStepLoaded(val nextStep: NextAppointmentStep<SingletonParcelType, FlagParcelType>) : AcceptTermsEvent

data class OnNextStepFailed(val cause: String) : AcceptTermsEvent
