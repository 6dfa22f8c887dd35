package app.booking

import app.appointment.flow.FlowStep
import app.appointment.flow.FlowStepOutputsRegistry
import app.appointment.flow.FlowStepWithOutput
import app.booking.AppointmentFlowViewModel.Event
import app.network2.toReadableMessage
import app.store.launchWithResult as launchRequest
import app.navigation.destinations.Destinations
import app.ui.state.CtaButtonState
import app.ui.state.PickerState
import logging.logUnexpectedState
import mvi.EventEnvelope

/** Opens the doctor picker from the doctors page already loaded; the choice comes back as OnDoctorSelected. */
fun SelectTimeViewModel.reduceOnSelectDoctorClicked(state: SelectTimeState): SelectTimeState {
    val pagedList = hoursPagedList ?: return logUnexpectedState(state, Event.UiEvent.OnSelectDoctorClicked)
    navigateTo(
        EventEnvelope.Value(
            AppointmentFlowViewModel.Destination.DoctorPicker(
                initiallySelectedDoctor = state.serviceBlockState.selectedDoctor,
                initialPagedList = pagedList,
                destination = Destinations.DoctorSelect.Params,
            )
        )
    )
    return state
}

/** The info dialog is the screen's own; closing it leaves the state as it is. */
fun SelectTimeViewModel.reduceOnDoctorEvent(
    state: SelectTimeState,
    event: Event.UiEvent.OnCloseInfoDialogClicked,
): SelectTimeState = state

/** Sends the selected time and doctor to the booking flow; the next step comes back as OnNextFlowStepRetrieved. */
fun SelectTimeViewModel.reduceOnContinueClicked(
    state: SelectTimeState,
    event: Event.UiEvent.OnContinueClicked,
): SelectTimeState {
    val bookingState = state.ticketsBlockState as? BookingState.TicketsListState
        ?: return logUnexpectedState(state, event)
    val doctor = (state.serviceBlockState.selectedDoctor as? SelectedDoctor.Doctor)?.doctor
        ?: return logUnexpectedState(state, event)
    val selected = bookingState.timeOptions
        .filterIsInstance<PickerState.DateSelection.TimeSelection>()
        .firstOrNull { it.buttonState == PickerState.ButtonState.SelectedButton }
        ?: return logUnexpectedState(state, event)
    val start = state.requireSelectedDate().atTime(selected.startTime).atZone(bookingState.timeZoneBlock.currentTimeZone)
    launchRequest(block = {
        flowStepInteractor.execute(
            FlowStepOutputsRegistry.empty,
            FlowStepWithOutput(
                FlowStep.SelectAppointmentTime,
                FlowStep.SelectAppointmentTime.SelectAppointmentTimeOutput(start, selected.endTime, doctor),
            )
        )
    }, onSuccess = {
        Event.OnNextFlowStepRetrieved(it)
    }, onError = {
        Event.OnFailedToRetrieveNextFlowStep(it.toReadableMessage())
    })
    return state.copy(
        ticketsBlockState = bookingState.copy(ctaButtonState = CtaButtonState.Loading),
        isBlockingLoading = true,
    )
}

/** Loads the next page of the selected day's tickets, showing a shimmer until it arrives. */
fun SelectTimeViewModel.reduceOnTicketsEndListReached(
    state: SelectTimeState,
    event: Event.UiEvent.OnTicketsEndListReached,
): SelectTimeState {
    val bookingState = state.ticketsBlockState as? BookingState.TicketsListState
        ?: return logUnexpectedState(state, event)
    // Nothing to do while a page is loading or after a failed one (retried through OnRetryTicketsLoad).
    if (bookingState.timeOptions.any { it !is PickerState.DateSelection.TimeSelection }) return state
    val pagedList = state.selectedDate?.let { ticketsByDate[it] } ?: return logUnexpectedState(state, event)
    if (pagedList.currentPage.isLastPage) return state
    launchRequest(
        block = { pagedList.loadNextPage() },
        onSuccess = RetryTicketsSuccessMapper.instance,
        onError = RetryTicketsErrorMapper.instance,
    )
    return state.copy(ticketsBlockState = bookingState.copy(timeOptions = bookingState.timeOptions + PickerState.ShimState))
}
