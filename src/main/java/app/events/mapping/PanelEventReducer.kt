/*
 * Handles the payment panel. Expanding it opens payment details for the loaded event. Collapsing
 * it reads the payment footer to choose one action: confirm the event, request payment, or
 * dispatch Dispatch.Close. Open emits an Open effect in any state. The object's reduce keeps the
 * last state for access results and emits the message of a failure.
 */
package app.events.mapping

import app.booking.state.Event
import app.booking.state.EventDetailsEvent
import app.booking.state.EventDetailsState
import app.booking.state.EventDetailsViewModelImpl
import app.booking.state.PaymentScreenState
import app.navigation.destinations.Destinations
import logging.logUnexpectedState

fun EventDetailsViewModelImpl.reduce(
    state: EventDetailsState,
    event: Event.EventDetailsEvent.PanelEvent
): EventDetailsState {
    // This when is a statement: the Loaded and Open branches fall through to the final return, so
    // only non-Loaded toggles return something other than the incoming state.
    when (event) {
        is Event.EventDetailsEvent.PanelEvent.Toggle -> when (state) {
            is EventDetailsState.Loaded -> if (event.panel.isExpanded) {
                navigation.forwardTo(
                    Destinations.Payment.Details(
                        Destinations.Payment.Details.Args.ForEvent(state.eventId)
                    )
                )
            } else {
                // Which footers act: ApprovalStatus.ApprovedByClinic confirms.
                // ApprovedPayment.ApprovedByClinic and ClinicPayment ApprovedByClinic,
                // CardNotAdded and PaymentMethodNotChosen request payment. PaymentError depends on
                // isManualPayment. Every other subtype is logged, and that log result is
                // discarded.
                when (val paymentState = state.eventFooterSection) {
                    is PaymentScreenState.Cancelled,
                    is PaymentScreenState.Completed,
                    is PaymentScreenState.Hidden,
                    is PaymentScreenState.Personal,
                    -> logUnexpectedState(state, event)
                    is PaymentScreenState.ApprovalStatus -> when (paymentState) {
                        is PaymentScreenState.ApprovalStatus.ApprovedByAll,
                        is PaymentScreenState.ApprovalStatus.ApprovedByPatient,
                        -> logUnexpectedState(state, event)
                        is PaymentScreenState.ApprovalStatus.ApprovedByClinic -> {
                            confirm(state.eventId)
                        }
                    }
                    is PaymentScreenState.ApprovedPayment -> when (paymentState) {
                        is PaymentScreenState.ApprovedPayment.ApprovedByAll,
                        is PaymentScreenState.ApprovedPayment.ApprovedByPatientNotPaid,
                        is PaymentScreenState.ApprovedPayment.ApprovedByPatientPaid,
                        -> logUnexpectedState(state, event)
                        is PaymentScreenState.ApprovedPayment.ApprovedByClinic -> {
                            requestPayment(state.eventId)
                        }
                    }
                    is PaymentScreenState.ClinicPayment -> when (paymentState) {
                        is PaymentScreenState.ClinicPayment.ApprovedByClinic,
                        is PaymentScreenState.ClinicPayment.CardNotAdded,
                        is PaymentScreenState.ClinicPayment.PaymentMethodNotChosen,
                        -> requestPayment(state.eventId)
                        is PaymentScreenState.ClinicPayment.PaymentError -> when (paymentState.isManualPayment) {
                            // Close is the OnEvent case whose reducer in this package emits
                            // Confirm with cancelled = true for a PaymentError footer and clears
                            // isSending.
                            true -> dispatch(Event.EventDetailsEvent.OnEvent.Dispatch.Close)
                            false -> requestPayment(state.eventId)
                        }
                        is PaymentScreenState.ClinicPayment.ApprovedByClinicPaid,
                        is PaymentScreenState.ClinicPayment.ApprovedByClinicUnpaid,
                        is PaymentScreenState.ClinicPayment.NotApprovedByClinic,
                        is PaymentScreenState.ClinicPayment.PaymentUndefined,
                        -> logUnexpectedState(state, event)
                    }
                }
            }
            EventDetailsState.Idle,
            EventDetailsState.Loading,
            EventDetailsState.Initial,
            EventDetailsState.Hidden,
            -> return logUnexpectedState(state, event)
        }
        is Event.EventDetailsEvent.PanelEvent.Open -> emit(Event.Effect.Open(event.id))
    }
    // Every action in this function runs through the view model or navigation, so the state itself
    // never changes here.
    return state
}

/** The event access answer keeps the state; a failure is emitted as its message. */
object PanelEventReducer {
    /**
     * Neither result changes the state; AccessFailed only adds an emitted message.
     */
    fun reduce(
        viewModel: EventDetailsViewModelImpl,
        lastState: EventDetailsState,
        event: EventDetailsEvent.Access,
    ): EventDetailsState = when (event) {
        is EventDetailsEvent.Access.AccessLoaded -> lastState
        is EventDetailsEvent.Access.AccessFailed -> lastState.also { viewModel.emit(event.message) }
    }
}
