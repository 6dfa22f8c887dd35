/*
 * Acts on the next step the callback use case returns for the callback form: ask for phone
 * confirmation, place the request, or show an owner-verification error. Other block states are
 * logged as unexpected, and the result is folded back into the block and screen state.
 */
package app.booking

import app.clinic.usecase.CallbackUseCase.NextStep
import app.ui.state.CtaButtonState
import logging.logUnexpectedState

fun SelectTimeViewModel.reduce(
    state: SelectTimeState,
    event: AppointmentFlowViewModel.Event.OnCallbackNextStepRetrieved
) = when (val ticketsBlockState = state.ticketsBlockState) {
    is BookingState.RequestFormState -> when (val requestForm = ticketsBlockState.requestFormState) {
        is BookingState.RequestFormState.RequestForm.CallOrChat -> logUnexpectedState(requestForm, event)
        is BookingState.RequestFormState.RequestForm.CallbackRequest -> {
            // Only PlaceRequest keeps the button disabled, because a request is then placed and
            // its result reducers re-enable it. The other two steps hand control straight back to
            // the user.
            when (event.nextStep) {
                NextStep.ConfirmPhone -> requestForm
                    .copy(ctaButtonState = CtaButtonState.Enabled)
                    .also { emit(AppointmentFlowViewModel.Effect.ConfirmPhone) }
                NextStep.PlaceRequest -> requestForm
                    .copy(ctaButtonState = CtaButtonState.Disabled)
                    .also { placeCallbackRequest(requestForm, state, ticketsBlockState) }
                NextStep.OwnerMustVerify -> requestForm
                    .copy(ctaButtonState = CtaButtonState.Enabled)
                    .also { emit(AppointmentFlowViewModel.Effect.ShowOwnerMustVerifyError) }
            }
        }

    }.let { ticketsBlockState.copy(requestFormState = it) }
    is BookingState.TicketsListState -> logUnexpectedState(ticketsBlockState, event)
}.let { state.copy(ticketsBlockState = it) }
