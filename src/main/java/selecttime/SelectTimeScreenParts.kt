/*
 * Composable parts of the appointment time selection screen: a title bar, a bottom spacer, the
 * main content and the bottom sheet content. Each part turns user actions into
 * AppointmentFlowViewModel events sent through one onEvent callback, so the view model alone
 * decides what follows. The caller owns the shared state holders (the list and grid scroll states,
 * the time picker state and its visibility, and the pending confirm action) and passes them in.
 * The content reads these holders and hands showTimePicker to the dialog as its visibility state.
 */
package selecttime

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.booking.AppointmentFlowViewModel
import app.booking.AppointmentFlowViewModel.Event.UiEvent
import app.booking.SelectTimeState
import app.navigation4.NavigationBar
import app.navigation4.backButton
import app.ui.compose2.TimePickerDialog
import app.ui.singletons.SelectTime
import compose.ext.onBottomReached
import resources.R
import java.time.ZonedDateTime

/** Title bar of the time selection screen; back goes to the view model. */
@Composable
internal fun SelectTimeTopBar(
    state: SelectTimeState,
    onEvent: (AppointmentFlowViewModel.Event) -> Unit,
) {
    // Back is reported as OnBackClicked rather than handled here, so the view model decides where
    // back leads.
    NavigationBar(
        title = stringResource(R.string.choose_datetime),
        navigationButton = backButton { onEvent(UiEvent.OnBackClicked) },
    )
}

/** The screen's own buttons sit in its content; the bottom bar only keeps clear of the navigation bar. */
@Composable
internal fun SelectTimeBottomBar(state: SelectTimeState) {
    // Its height follows the navigation bar inset, so it is zero where the system draws no
    // navigation bar.
    Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
}

/**
 * The time selection content for the current state: every callback becomes the view model's event.
 * The time picker is shown while showTimePicker is set; OK sends the event timeConfirmAction builds.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SelectTimeScreenByState(
    state: SelectTimeState,
    paddingValues: PaddingValues,
    listState: LazyListState,
    gridState: LazyGridState,
    selectedTabIndex: MutableIntState,
    timePickerState: MutableState<TimePickerState>,
    showTimePicker: MutableState<Boolean>,
    timeConfirmAction: MutableState<(() -> AppointmentFlowViewModel.Event)?>,
    datesExpanded: MutableState<Boolean>,
    currentDateTime: ZonedDateTime,
    onEvent: (AppointmentFlowViewModel.Event) -> Unit,
) {
    // Starts at 0 and is remembered across recompositions. SelectTime receives the mutable holder
    // rather than its value, so a change made through it survives recomposition of this function.
    val topColumnHeight = remember { mutableIntStateOf(0) }
    Box(Modifier.padding(paddingValues)) {
        // Both scroll states are wrapped by onBottomReached, so reaching the end of the dates lane
        // or the tickets grid sends the matching end-of-list event. A date tapped in the lane is
        // sent with isSelectedFromCalendar false, which sets it apart from a date chosen through
        // the calendar.
        SelectTime(
            state = state,
            currentTime = currentDateTime,
            datesLaneState = listState.onBottomReached { onEvent(UiEvent.OnDatesEndListReached) },
            ticketsGridState = gridState.onBottomReached { onEvent(UiEvent.OnTicketsEndListReached) },
            topColumnHeight = topColumnHeight,
            onDoctorClicked = { onEvent(UiEvent.OnSelectDoctorClicked) },
            onCalendarClicked = { onEvent(UiEvent.OnCalendarClicked) },
            onDateSelected = { onEvent(UiEvent.OnTicketsDateSelected(it, isSelectedFromCalendar = false)) },
            onRetryDatesLoadClicked = { onEvent(UiEvent.OnRetryDatesLoad) },
            onRetryTicketsLoadClicked = { onEvent(UiEvent.OnRetryTicketsLoad) },
            onCloseInfoDialogClicked = { onEvent(UiEvent.OnCloseInfoDialogClicked) },
            onTimeZoneClicked = { onEvent(UiEvent.OnTimeZoneClicked) },
            onClinicClicked = { onEvent(UiEvent.OnClinicClicked) },
            onDateClicked = { onEvent(UiEvent.DateTimeClickEvent.OnDateClicked) },
            onStartTimeClicked = { onEvent(UiEvent.DateTimeClickEvent.OnStartTimeClicked) },
            onEndTimeClicked = { onEvent(UiEvent.DateTimeClickEvent.OnEndTimeClicked) },
            onTimeSelected = { onEvent(UiEvent.OnTimeSelected(it)) },
            onContinueClicked = { onEvent(UiEvent.OnContinueClicked) },
            onCallClicked = { onEvent(UiEvent.OnCallClicked) },
            onChatClicked = { onEvent(UiEvent.OnChatClicked) },
        )
        // The dialog is composed only while the flag is true. OK calls the stored builder at click
        // time, so the event is built by whichever confirm action was set last, and nothing is
        // sent when no action is stored.
        if (showTimePicker.value) {
            TimePickerDialog(
                state = timePickerState.value,
                isDialogVisibleState = showTimePicker,
                onOkClick = { timeConfirmAction.value?.let { onEvent(it()) } },
            )
        }
    }
}

/** The sheet for the view model's current destination. */
@Composable
internal fun SelectTimeBottomSheetContent(
    destination: AppointmentFlowViewModel.Destination,
    currentDateTime: ZonedDateTime,
    onEvent: (AppointmentFlowViewModel.Event) -> Unit,
) {
    // Each branch shows the sheet for one destination and reports the user's choice as the
    // matching selected event.
    when (destination) {
        is AppointmentFlowViewModel.Destination.ClinicPicker -> ClinicListBottomSheet(
            selectedId = destination.selectedClinicId,
            clinics = destination.clinics,
            onClinicSelected = { onEvent(UiEvent.OnClinicSelected(it)) },
        )

        is AppointmentFlowViewModel.Destination.DoctorPicker -> TorvoVoBottomSheet(
            initiallySelectedDoctor = destination.initiallySelectedDoctor,
            initialPagedList = destination.initialPagedList,
            destination = destination.destination,
            onDoctorPicked = { onEvent(UiEvent.OnDoctorSelected(it)) },
        )

        is AppointmentFlowViewModel.Destination.TimeZonePicker -> PickTimeZoneBottomSheet(
            currentTime = currentDateTime,
            clinicTimeZone = destination.clinicTimeZone,
            userTimeZone = destination.userTimeZone,
            onTimeZoneSelected = { onEvent(UiEvent.OnTimeZoneSelected(it)) },
        )
    }
}
