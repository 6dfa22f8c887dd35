package app.booking

import app.appointment.flow.FlowStep
import app.appointment.flow.FlowStepWithOutput
import app.booking.AppointmentFlowViewModel.Event
import app.network2.toReadableMessage
import app.store.launchWithResult as launchRequest
import app.store.launchCatching
import app.ui.state.CtaButtonState
import app.ui.state.PickerState
import logging.logUnexpectedState
import app.network2.PagedList
import doctor.Doctor
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

/** Loads the first page of doctors; OnDoctorsFirstPageLoaded then opens the picker with it. */
fun SelectTimeViewModel.reduceOnSelectDoctorClicked(state: SelectTimeState): SelectTimeState {
    launchRequest(block = {
        fetchDoctors.fetchDoctors(
            serviceIds = destination.params.services.map { it.serviceId },
            searchQuery = destination.params.searchText,
            appointmentType = destination.params.appointmentType,
            specializationKey = destination.params.specializationFilter,
        )
    }, onSuccess = {
        Event.OnDoctorsFirstPageLoaded(it)
    }, onError = {
        Event.OnFailedToLoadDoctorsFirstPage(it.toReadableMessage())
    })
    return state.copy(isBlockingLoading = true)
}

/** Keeps the doctors' paged list, so the picker's later pages continue from it. */
fun SelectTimeViewModel.applyDoctorsFirstPage(firstPage: PagedList<Doctor>) {
    hoursPagedList = firstPage
}

/** The day's first ticket time in the zone the tickets are shown in. */
fun buildStartDate(start: LocalDate, zoneId: ZoneId): ZonedDateTime = start.atStartOfDay(zoneId)

/** The info dialog is the screen's own; closing it leaves the state as it is. */
fun SelectTimeViewModel.reduceOnDoctorEvent(
    state: SelectTimeState,
    event: Event.UiEvent.OnCloseInfoDialogClicked,
): SelectTimeState = state

/**
 * Sends the selected time and doctor to the booking flow ("Any doctor": the first of the doctors who is free at that
 * time); the next step comes back as OnNextFlowStepRetrieved.
 */
fun SelectTimeViewModel.reduceOnContinueClicked(
    state: SelectTimeState,
    event: Event.UiEvent.OnContinueClicked,
): SelectTimeState {
    val bookingState = state.ticketsBlockState as? BookingState.TicketsListState
        ?: return logUnexpectedState(state, event)
    val selected = bookingState.timeOptions
        .filterIsInstance<PickerState.DateSelection.TimeSelection>()
        .firstOrNull { it.buttonState == PickerState.ButtonState.SelectedButton }
        ?: return logUnexpectedState(state, event)
    val start = state.requireSelectedDate().atTime(selected.startTime).atZone(bookingState.timeZoneBlock.currentTimeZone)
    launchCatching(action = {
        val doctor = (state.serviceBlockState.selectedDoctor as? SelectedDoctor.Doctor)?.doctor ?: doctorFreeAt(start)
        flowStepInteractor.execute(
            destination.stepOutputs,
            FlowStepWithOutput(
                FlowStep.SelectAppointmentTime,
                FlowStep.SelectAppointmentTime.SelectAppointmentTimeOutput(start, selected.endTime, doctor),
            )
        )
    }, onSuccess = {
        Event.OnNextFlowStepRetrieved(it)
    }, onFailure = {
        Event.OnFailedToRetrieveNextFlowStep(it.toReadableMessage())
    })
    return state.copy(
        ticketsBlockState = bookingState.copy(ctaButtonState = CtaButtonState.Loading),
        isBlockingLoading = true,
    )
}

/** The first of the doctors giving the service (all their pages) who has a clinic with a free slot starting at [start]. */
private suspend fun SelectTimeViewModel.doctorFreeAt(start: ZonedDateTime): Doctor = with(destination.params) {
    val serviceIds = services.map { it.serviceId }
    val doctors = fetchDoctors.fetchDoctors(serviceIds, searchText, appointmentType, specializationFilter).getOrThrow()
    while (!doctors.isLastPage) doctors.loadNextPage().getOrThrow()
    doctors.items.first { doctor ->
        fetchAvailableClinics.fetchClinics(doctor.id, start, null, serviceIds, searchText, appointmentType, specializationFilter)
            .getOrThrow().isNotEmpty()
    }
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
