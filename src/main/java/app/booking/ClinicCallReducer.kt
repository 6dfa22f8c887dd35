/*
 * Handles a call tap: for a call-or-chat form it reports the clinic call, then emits an effect to
 * dial the form's phone and leaves the state unchanged. Other block states are logged as
 * unexpected.
 */
package app.booking

import logging.logUnexpectedState

fun SelectTimeViewModel.reduce(
    state: SelectTimeState,
    event: AppointmentFlowViewModel.Event.UiEvent.OnCallClicked
) = when (val ticketsBlockState = state.ticketsBlockState) {
    is BookingState.TicketsListState -> logUnexpectedState(state, event)
    is BookingState.RequestFormState -> when (val requestFormState = ticketsBlockState.requestFormState) {
        is BookingState.RequestFormState.RequestForm.CallOrChat -> {
            // This is reported before the phone check, so the call is counted even if the null
            // check below then throws.
            clinicStatsInteractor.reportClinicCall(ticketsBlockState.clinic.id)

            val phone = requestFormState.phone
            checkNotNull(phone) { "User must not be able to initiate clinic call if phone is not provided" }

            emit(AppointmentFlowViewModel.Effect.InitiateCall(phone))

            state
        }
        is BookingState.RequestFormState.RequestForm.CallbackRequest -> logUnexpectedState(state, event)
    }
}
