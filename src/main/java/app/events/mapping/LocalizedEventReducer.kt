/*
 * Turns user events and action results into the next EventDetailsState for the event details view
 * model. The extension reduce handles the Navigate, Book, Edit and Dispatch groups: an Appointment
 * variant rebuilds the state from the appointment it carries, an Id variant emits an Open effect
 * and keeps the state, and Dispatch.Close chooses a Confirm effect from the payment footer. The
 * object's reduce handles archive, cancel, confirm and payment-request results, storing a returned
 * event in cachedEvent before mapping it. Both paths build the state through toEventState with the
 * view model's jsonConfig and baseUrl, and pass the invoice of the current Loaded state so it
 * survives the rebuild.
 */
package app.events.mapping

import app.booking.state.Event
import app.booking.state.EventDetailsEvent
import app.booking.state.EventDetailsState
import app.booking.state.EventDetailsViewModelImpl
import app.booking.state.HistoryMode
import app.booking.state.PaymentScreenState
import logging.logUnexpectedState
import java.time.ZoneId
import java.util.Locale

/**
 * Returns the state that follows a user event; when the state is not Loaded, the result is
 * whatever logUnexpectedState returns for that state and event.
 */
fun EventDetailsViewModelImpl.reduce(
    state: EventDetailsState,
    onEventActions: Event.EventDetailsEvent.OnEvent,
    currentLocale: Locale,
    zoneId: ZoneId,
    mode: HistoryMode
): EventDetailsState {
    return when (onEventActions) {
        is Event.EventDetailsEvent.OnEvent.Navigate -> when (onEventActions) {
            is Event.EventDetailsEvent.OnEvent.Navigate.Appointment -> when (state) {
                is EventDetailsState.Loaded -> onEventActions.appointment.toEventState(
                    jsonConfig = jsonConfig,
                    zoneId = zoneId,
                    currentLocale = currentLocale,
                    baseUrl = baseUrl,
                    mode = mode,
                    paymentInvoice = state.invoice,
                )
                // Only Loaded has an invoice to hand to toEventState, so in every other state an
                // Appointment event is logged and not mapped.
                EventDetailsState.Loading,
                EventDetailsState.Idle,
                EventDetailsState.Initial,
                EventDetailsState.Hidden,
                -> logUnexpectedState(state, onEventActions)
            }
            is Event.EventDetailsEvent.OnEvent.Navigate.Id -> run {
                // The Id variants of Navigate, Book, Edit and Dispatch all do the same thing: one
                // Open effect with the id, and the state comes back unchanged.
                emit(Event.Effect.Open(onEventActions.id))
                state
            }
        }
        is Event.EventDetailsEvent.OnEvent.Book -> when (onEventActions) {
            is Event.EventDetailsEvent.OnEvent.Book.Appointment -> when (state) {
                is EventDetailsState.Loaded -> onEventActions.appointment.toEventState(
                    jsonConfig = jsonConfig,
                    zoneId = zoneId,
                    currentLocale = currentLocale,
                    baseUrl = baseUrl,
                    mode = mode,
                    paymentInvoice = state.invoice,
                )
                EventDetailsState.Loading,
                EventDetailsState.Idle,
                EventDetailsState.Initial,
                EventDetailsState.Hidden,
                -> logUnexpectedState(state, onEventActions)
            }
            is Event.EventDetailsEvent.OnEvent.Book.Id -> run {
                emit(Event.Effect.Open(onEventActions.id))
                state
            }
        }
        is Event.EventDetailsEvent.OnEvent.Edit -> when (onEventActions) {
            is Event.EventDetailsEvent.OnEvent.Edit.Appointment -> when (state) {
                is EventDetailsState.Loaded -> onEventActions.appointment.toEventState(
                    jsonConfig = jsonConfig,
                    zoneId = zoneId,
                    currentLocale = currentLocale,
                    baseUrl = baseUrl,
                    mode = mode,
                    paymentInvoice = state.invoice,
                )
                EventDetailsState.Loading,
                EventDetailsState.Idle,
                EventDetailsState.Initial,
                EventDetailsState.Hidden,
                -> logUnexpectedState(state, onEventActions)
            }
            is Event.EventDetailsEvent.OnEvent.Edit.Id -> run {
                emit(effect = Event.Effect.Open(onEventActions.id))
                state
            }
        }
        is Event.EventDetailsEvent.OnEvent.Dispatch -> when (onEventActions) {
            is Event.EventDetailsEvent.OnEvent.Dispatch.Close -> when (state) {
                is EventDetailsState.Loaded -> {
                    // The copy is taken before the footer is examined, so Close always clears
                    // isSending on a Loaded state, even when the footer branch below only logs.
                    val resultState = state.copy(
                        isSending = false
                    )
                    // This when is a statement, so logUnexpectedState's return value is dropped
                    // here. Only ClinicPayment.PaymentError sends Confirm with cancelled = true.
                    // The other ClinicPayment subtypes and ApprovedPayment send cancelled = false.
                    // For example, a CardNotAdded footer emits Confirm(eventId, cancelled = false)
                    // and returns the state with isSending = false.
                    when (val paymentState = state.eventFooterSection) {
                        is PaymentScreenState.Cancelled,
                        is PaymentScreenState.ApprovalStatus,
                        is PaymentScreenState.Completed,
                        is PaymentScreenState.Hidden,
                        is PaymentScreenState.Personal,
                        -> logUnexpectedState(state, onEventActions)
                        is PaymentScreenState.ClinicPayment -> when (paymentState) {
                            is PaymentScreenState.ClinicPayment.ApprovedByClinic,
                            is PaymentScreenState.ClinicPayment.ApprovedByClinicPaid,
                            is PaymentScreenState.ClinicPayment.ApprovedByClinicUnpaid,
                            is PaymentScreenState.ClinicPayment.PaymentMethodNotChosen,
                            is PaymentScreenState.ClinicPayment.NotApprovedByClinic,
                            is PaymentScreenState.ClinicPayment.CardNotAdded,
                            is PaymentScreenState.ClinicPayment.PaymentUndefined,
                            -> emit(Event.Effect.Confirm(state.eventId, cancelled = false))
                            is PaymentScreenState.ClinicPayment.PaymentError ->
                                emit(Event.Effect.Confirm(state.eventId, cancelled = true))
                        }
                        is PaymentScreenState.ApprovedPayment ->
                            emit(Event.Effect.Confirm(state.eventId, cancelled = false))
                    }
                    // Returned for every footer type, including the ones that were only logged.
                    resultState
                }
                EventDetailsState.Loading,
                EventDetailsState.Idle,
                EventDetailsState.Initial,
                EventDetailsState.Hidden,
                -> logUnexpectedState(state, onEventActions)
            }
            is Event.EventDetailsEvent.OnEvent.Dispatch.Open -> run {
                emit(Event.Effect.Open(id = onEventActions.id))
                state
            }
        }
    }
}

/**
 * Results of the event actions: the returned event is shown in place of the old one (keeping its
 * invoice), a requested payment reloads the event, and a failure is emitted as its message.
 */
object LocalizedEventReducer {
    fun reduce(
        viewModel: EventDetailsViewModelImpl,
        lastState: EventDetailsState,
        event: EventDetailsEvent.Action,
        locale: Locale,
        timeZone: ZoneId,
        historyMode: HistoryMode,
    ): EventDetailsState {
        // Only the three success results get past this when; a failure, or a payment request,
        // leaves the function from inside it.
        val appointment = when (event) {
            is EventDetailsEvent.Action.Archive.Archived -> event.event
            is EventDetailsEvent.Action.Cancel.Cancelled -> event.event
            is EventDetailsEvent.Action.Confirm.Confirmed -> event.event
            EventDetailsEvent.Action.RequestPayment.PaymentRequested -> {
                // A payment request is not mapped from its result: it reloads the event of the
                // current destination, and lastState stays until that load answers.
                viewModel.loadEventDetails(viewModel.destination.eventId)
                return lastState
            }
            is EventDetailsEvent.Action.Archive.ArchiveFailed -> return lastState.also { viewModel.emit(event.message) }
            is EventDetailsEvent.Action.Cancel.CancelFailed -> return lastState.also { viewModel.emit(event.message) }
            is EventDetailsEvent.Action.Confirm.ConfirmFailed -> return lastState.also { viewModel.emit(event.message) }
            is EventDetailsEvent.Action.RequestPayment.RequestPaymentFailed ->
                return lastState.also { viewModel.emit(event.message) }
        }
        // Stored before mapping because MainEventReducer's OpenEvent reads cachedEvent as the
        // appointment for the new event screen.
        viewModel.cachedEvent = appointment
        // The invoice comes from lastState only when it is Loaded; otherwise toEventState gets
        // null.
        return appointment.toEventState(
            jsonConfig = viewModel.jsonConfig,
            zoneId = timeZone,
            currentLocale = locale,
            baseUrl = viewModel.baseUrl,
            mode = historyMode,
            paymentInvoice = (lastState as? EventDetailsState.Loaded)?.invoice,
        )
    }
}
