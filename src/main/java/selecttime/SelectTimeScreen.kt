/*
 * Hosts the doctor time-selection booking screen: it gets AppointmentFlowViewModel for the
 * destination, renders its state in a Scaffold and turns its one-off effects into snackbars,
 * Material date pickers, a time picker, scrolling, navigation, phone verification and calls. Two
 * flows are collected for the composition's lifetime. Events drive a modal bottom sheet through
 * SelectTimeEffectCollector and the shared dateAndTimeSelectorDates state, while effects are
 * handled inline. User choices flow back through viewModel.onEvent, with picker dates converted
 * from UTC epoch millis to LocalDate. Helpers keep a clock that ticks each minute and clear focus
 * whenever the sheet's visibility changes.
 */
package selecttime

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.booking.AppointmentFlowViewModel
import app.navigation.destinations.Destinations
import app.navigation7.Navigator
import app.intent.dialNumber
import app.presentation.LocalPresentationMode
import app.presentation.PresentationMode
import broadcast.SystemBroadcastReceiver
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mvi.MessageMapper
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import app.ui.compose2.FullScreenLoadingOverlayLayout
import ui.components.rememberSaveableMutableState
import uikit.R
import app.ui.common.ThemeProvider
import ui.kit.input.UiKitColors
import ui.kit.input.backgroundPrimary

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SelectTimeScreen(
    destination: Destinations.Booking.DoctorSelectTime,
    bottomSheetState: SheetState,
) {
    val themeProvider = koinInject<ThemeProvider>()
    val context = LocalContext.current
    val listState = rememberLazyListState()
    // Recomputed only when the list layout changes; it is read when an effect arrives, so scroll
    // effects can skip items already on screen.
    val visibleItemIndexes = remember {
        derivedStateOf {
            listState.layoutInfo.visibleItemsInfo.map { it.index }
        }
    }
    val gridState = rememberLazyGridState()
    val selectedTabIndex = remember { mutableIntStateOf(0) }
    val navigator = koinInject<Navigator>()
    // The destination is passed as a Koin parameter, so the view model is created for this booking
    // destination.
    val viewModel = koinViewModel<AppointmentFlowViewModel>(parameters = { parametersOf(destination) })

    val phoneVerificationLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A RESULT_OK verifies the phone. Any other result reports failure only when the returned
        // intent carries the error message extra; otherwise the callback returns without sending
        // any event.
        val event = if (it.resultCode == Activity.RESULT_OK) {
            AppointmentFlowViewModel.Event.UiEvent.OnPhoneVerified
        } else {
            AppointmentFlowViewModel.Event.UiEvent.OnFailedToVerifyPhone(
                message = it.data?.getStringExtra("extra::stupid_error")
                    ?: return@rememberLauncherForActivityResult
            )
        }
        viewModel.onEvent(event)
    }
    // Held in state so each picker effect can swap in a fresh TimePickerState seeded with its hour
    // and minute in 24-hour mode.
    val timePickerState = remember { mutableStateOf(TimePickerState(0, 0, true)) }
    val datesExpanded = rememberSaveableMutableState { false }
    val showTimePicker = remember { mutableStateOf(false) }
    // Builds the start or end time event from the picker when OK is pressed.
    val timeConfirmAction = remember { mutableStateOf<(() -> AppointmentFlowViewModel.Event)?>(null) }

    // Readers recompose once a minute, as the time tick broadcast arrives.
    val currentDateTime = updateTimeEveryMinute()
    // Resolved here because the effect collector below runs outside composition and cannot call
    // stringResource.
    val ownerPhoneEmpty = stringResource(R.string.owner_phone_empty)

    // The same SheetState comes back, now with focus cleared whenever its visibility flips; this
    // instance is used by both the sheet and the event collector.
    val focusAwareState = closeKeyBoardWhenSheetMoved(bottomSheetState = bottomSheetState)
    val snackbarHostState = remember { SnackbarHostState() }

    BoxWithConstraints {
        // neverEqualPolicy makes assigning an equal destination still notify readers, so a
        // repeated Value event is not dropped as unchanged.
        val dateAndTimeSelectorDates = remember {
            mutableStateOf<AppointmentFlowViewModel.Destination?>(null, neverEqualPolicy())
        }
        val scope = rememberCoroutineScope()
        val focusManager = LocalFocusManager.current
        // Keyed on Unit, so the collector is built once with the focus manager of the first
        // composition and runs until the box leaves composition.
        LaunchedEffect(Unit) {
            viewModel.events.collect(
                SelectTimeEffectCollector(
                    focusManager = focusManager,
                    dateAndTimeSelectorDates = dateAndTimeSelectorDates,
                    bottomSheetState = focusAwareState,
                )
            )
        }
        // Subtracted from maxHeight below so the sheet never grows under the status bar; for
        // example, 800dp of height and a 24dp bar cap the sheet at 776dp.
        val statusBarHeight = with(LocalDensity.current) {
            WindowInsets.statusBars.getTop(this).toDp()
        }

        val messageMapper = koinInject<MessageMapper>()
        LaunchedEffect(Unit) {
            // Effects are handled one at a time. showSnackbar and animateScrollToItem suspend, so
            // a later effect waits until the snackbar is dismissed or the scroll ends. Every
            // picker branch casts context to FragmentActivity, which throws ClassCastException if
            // the host activity is not one.
            viewModel.effects.collect { effect ->
                when (effect) {
                    is AppointmentFlowViewModel.Effect.ShowError ->
                        snackbarHostState.showSnackbar(messageMapper.map(effect.error))

                    is AppointmentFlowViewModel.Effect.ShowOwnerPhoneEmpty ->
                        snackbarHostState.showSnackbar(ownerPhoneEmpty)

                    is AppointmentFlowViewModel.Effect.OpenDatePicker -> showDatePicker(
                        themeResId = themeProvider.datePickerThemeResId,
                        selectedDate = effect.selectedDate,
                        fragmentManager = (context as FragmentActivity).supportFragmentManager,
                    ) {
                        // The picker returns UTC midnight millis, and toDays floors them to an
                        // epoch day, so 86_400_000 ms becomes epoch day 1.
                        viewModel.onEvent(AppointmentFlowViewModel.Event.UiEvent.DateTimeSelectionEvent.OnDateSelected(LocalDate.ofEpochDay(TimeUnit.MILLISECONDS.toDays(it))))
                    }

                    is AppointmentFlowViewModel.Effect.OpenAvailableDatesPicker -> showAvailableDatesPicker(
                        themeResId = themeProvider.datePickerThemeResId,
                        availableDates = effect.availableDates,
                        selectedDate = effect.selectedDate,
                        fragmentManager = (context as FragmentActivity).supportFragmentManager,
                    ) {
                        // Same conversion as the plain picker; only the picker's selectable days
                        // differ.
                        viewModel.onEvent(AppointmentFlowViewModel.Event.UiEvent.DateTimeSelectionEvent.OnDateSelected(LocalDate.ofEpochDay(TimeUnit.MILLISECONDS.toDays(it))))
                    }

                    is AppointmentFlowViewModel.Effect.OpenTimePicker -> {
                        // This branch only reseeds and shows the picker; timeConfirmAction is left
                        // as it was.
                        timePickerState.value = TimePickerState(effect.hour, effect.minute, true)
                        showTimePicker.value = true
                    }

                    is AppointmentFlowViewModel.Effect.ShowStartTimePickerForRequest -> {
                        timePickerState.value = TimePickerState(effect.selectedTime.hour, effect.selectedTime.minute, true)
                        // The lambda reads timePickerState.value when invoked, so the event
                        // carries the hour and minute the user ends on, not the seeded ones.
                        timeConfirmAction.value = {
                            AppointmentFlowViewModel.Event.UiEvent.DateTimeSelectionEvent.OnStartTimeSelected(LocalTime.of(timePickerState.value.hour, timePickerState.value.minute))
                        }
                        showTimePicker.value = true
                    }

                    is AppointmentFlowViewModel.Effect.ShowEndTimePickerForRequest -> {
                        // Mirrors the start-time branch but builds OnEndTimeSelected from the
                        // picker.
                        timePickerState.value = TimePickerState(effect.selectedTime.hour, effect.selectedTime.minute, true)
                        timeConfirmAction.value = {
                            AppointmentFlowViewModel.Event.UiEvent.DateTimeSelectionEvent.OnEndTimeSelected(LocalTime.of(timePickerState.value.hour, timePickerState.value.minute))
                        }
                        showTimePicker.value = true
                    }

                    is AppointmentFlowViewModel.Effect.VerifyPhone ->
                        phoneVerificationLauncher.launch(effect.intent)

                    is AppointmentFlowViewModel.Effect.Navigate ->
                        navigator.navigate(effect.destination)

                    is AppointmentFlowViewModel.Effect.ScrollToSlot ->
                        if (effect.index !in visibleItemIndexes.value) {
                            // Scrolls only when the slot is off screen, so a slot already in view
                            // does not shift the list.
                            listState.animateScrollToItem(effect.index)
                        }

                    is AppointmentFlowViewModel.Effect.ScrollToDate ->
                        gridState.animateScrollToItem(effect.index)

                    is AppointmentFlowViewModel.Effect.ExpandDates ->
                        datesExpanded.value = true

                    is AppointmentFlowViewModel.Effect.ShowGeneralError ->
                        snackbarHostState.showSnackbar(effect.cause)

                    is AppointmentFlowViewModel.Effect.ShowDatePickerForRequest -> showDatePicker(
                        themeResId = themeProvider.datePickerThemeResId,
                        selectedDate = effect.selectedDate,
                        fragmentManager = (context as FragmentActivity).supportFragmentManager,
                    ) {
                        // Request dates reuse the plain date picker and send the same
                        // OnDateSelected event.
                        viewModel.onEvent(AppointmentFlowViewModel.Event.UiEvent.DateTimeSelectionEvent.OnDateSelected(LocalDate.ofEpochDay(TimeUnit.MILLISECONDS.toDays(it))))
                    }

                    is AppointmentFlowViewModel.Effect.ShowDatePickerForTickets -> showAvailableDatesPicker(
                        themeResId = themeProvider.datePickerThemeResId,
                        availableDates = effect.dates,
                        selectedDate = effect.selectedDate,
                        fragmentManager = (context as FragmentActivity).supportFragmentManager,
                    ) {
                        // Ticket dates use the restricted picker and report through
                        // OnTicketsDateSelected, flagging the choice as made from the calendar.
                        viewModel.onEvent(AppointmentFlowViewModel.Event.UiEvent.OnTicketsDateSelected(LocalDate.ofEpochDay(TimeUnit.MILLISECONDS.toDays(it)), isSelectedFromCalendar = true))
                    }

                    // The dates lane (listState) shows the date; the tickets grid goes back to its top.
                    is AppointmentFlowViewModel.Effect.MakeDateVisible ->
                        if (effect.index !in visibleItemIndexes.value) {
                            listState.animateScrollToItem(effect.index)
                        }

                    is AppointmentFlowViewModel.Effect.ResetTicketsScroll ->
                        gridState.scrollToItem(0)

                    is AppointmentFlowViewModel.Effect.ConfirmPhone ->
                        navigator.navigate(Navigator.Screen.LauncherScreen(phoneVerificationLauncher))

                    is AppointmentFlowViewModel.Effect.InitiateCall ->
                        context.dialNumber(effect.phone)

                    else -> Unit
                }
            }
        }

        val systemBarsColor = UiKitColors.backgroundPrimary()
        val state by viewModel.state.collectAsState()
        // Runs on every recomposition, applying the background colour with dark icons to both
        // system bars.
        rememberSystemUiController().setSystemBarsColor(color = systemBarsColor, darkIcons = true)
        // In paged presentation the bottom bar is omitted and the snackbar host pads itself above
        // the navigation bar instead.
        val isEmbedded = LocalPresentationMode.current is PresentationMode.PagedPresentationMode

        Scaffold(
            topBar = {
                SelectTimeTopBar(state = state, onEvent = viewModel::onEvent)
            },
            bottomBar = {
                if (!isEmbedded) {
                    SelectTimeBottomBar(state = state)
                }
            },
            snackbarHost = {
                SnackbarHost(
                    hostState = snackbarHostState,
                    modifier = if (isEmbedded) Modifier.navigationBarsPadding() else Modifier,
                )
            },
            containerColor = UiKitColors.backgroundPrimary(),
        ) { paddingValues ->
            SelectTimeScreenByState(
                state = state,
                paddingValues = paddingValues,
                listState = listState,
                gridState = gridState,
                selectedTabIndex = selectedTabIndex,
                timePickerState = timePickerState,
                showTimePicker = showTimePicker,
                timeConfirmAction = timeConfirmAction,
                datesExpanded = datesExpanded,
                currentDateTime = currentDateTime,
                onEvent = viewModel::onEvent,
            )
            // The sheet exists only while a destination is set. Dismissal starts the hide
            // animation in a coroutine and clears the destination at once, removing the sheet from
            // composition.
            dateAndTimeSelectorDates.value?.let { sheetDestination ->
                ModalBottomSheet(
                    onDismissRequest = {
                        scope.launch { focusAwareState.hide() }
                        dateAndTimeSelectorDates.value = null
                    },
                    sheetState = focusAwareState,
                    modifier = Modifier.heightIn(max = maxHeight - statusBarHeight),
                ) {
                    SelectTimeBottomSheetContent(
                        destination = sheetDestination,
                        currentDateTime = currentDateTime,
                        onEvent = viewModel::onEvent,
                    )
                }
            }
        }
        // Drawn after the Scaffold inside the box, so it covers the whole screen while
        // state.isBlockingLoading is true.
        FullScreenLoadingOverlayLayout(state.isBlockingLoading)
    }
}

/**
 * Returns the current time in the system default zone, replaced on each ACTION_TIME_TICK
 * broadcast, which the system sends when the minute changes; readers therefore recompose once per
 * minute.
 */
@Composable
fun updateTimeEveryMinute(): ZonedDateTime {
    var currentTime by remember { mutableStateOf(ZonedDateTime.now()) }
    SystemBroadcastReceiver(intentAction = Intent.ACTION_TIME_TICK) {
        currentTime = ZonedDateTime.now()
    }
    return currentTime
}

/**
 * Opens a MaterialDatePicker preselected at selectedDate, with the calendar range starting at now
 * and PastDateValidator deciding which days can be picked; the confirmed selection goes to
 * onConfirm as UTC epoch millis.
 */
private fun showDatePicker(
    themeResId: Int,
    selectedDate: LocalDate,
    fragmentManager: FragmentManager,
    onConfirm: (Long) -> Unit,
) {
    // MaterialDatePicker selections are UTC midnight millis, so the date is taken at LocalTime.MIN
    // in UTC: epoch day 1 gives 86_400 s, then 86_400_000 ms.
    val millis = TimeUnit.SECONDS.toMillis(selectedDate.toEpochSecond(LocalTime.MIN, ZoneOffset.UTC))
    // toEpochSecond drops the sub-second part before the value is turned into millis.
    val todayInMilis = TimeUnit.SECONDS.toMillis(ZonedDateTime.now().toEpochSecond())
    val datePicker = MaterialDatePicker
        .Builder
        .datePicker()
        .setTheme(themeResId)
        .setSelection(millis)
        .setCalendarConstraints(
            CalendarConstraints
                .Builder()
                .setStart(todayInMilis)
                .setValidator(PastDateValidator())
                .build()
        )
        .build()
    // Only the positive button delivers a selection; cancelling or dismissing calls nothing.
    datePicker.addOnPositiveButtonClickListener {
        onConfirm.invoke(it)
    }
    datePicker.show(fragmentManager, null)
}


/**
 * Works like showDatePicker, but adds a title, starts the calendar at the first available date,
 * and lets AvailableDatesValidator, given the whole set, decide which days are selectable.
 */
private fun showAvailableDatesPicker(
    themeResId: Int,
    availableDates: Set<LocalDate>,
    selectedDate: LocalDate,
    fragmentManager: FragmentManager,
    onConfirm: (Long) -> Unit,
) {
    val millis = TimeUnit.SECONDS.toMillis(
        selectedDate.toEpochSecond(LocalTime.MIN, ZoneOffset.UTC)
    )
    // first() follows the set's iteration order and throws NoSuchElementException on an empty set,
    // so at least one date is required.
    val availableDatesStartInMillis = TimeUnit.SECONDS.toMillis(
        availableDates.first().toEpochSecond(LocalTime.MIN, ZoneOffset.UTC)
    )
    val datePicker = MaterialDatePicker
        .Builder
        .datePicker()
        .setTitleText(R.string.appointment_request_date)
        .setTheme(themeResId)
        .setSelection(millis)
        .setCalendarConstraints(
            CalendarConstraints
                .Builder()
                .setStart(availableDatesStartInMillis)
                .setValidator(AvailableDatesValidator(availableDates))
                .build()
        )
        .build()
    datePicker.addOnPositiveButtonClickListener {
        onConfirm.invoke(it)
    }
    datePicker.show(fragmentManager, null)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun closeKeyBoardWhenSheetMoved(
    bottomSheetState: SheetState,
): SheetState {
    val focusManager = LocalFocusManager.current

    // snapshotFlow emits the current visibility on start and again on each change, so focus is
    // cleared once at launch and on every show or hide. Because the effect is keyed on Unit, a
    // different SheetState passed later is not observed.
    LaunchedEffect(key1 = Unit, block = {
        snapshotFlow {
            bottomSheetState.isVisible
        }
            .onEach { focusManager.clearFocus() }
            .launchIn(this)
    })
    // Returned unchanged so callers can wrap the sheet state in a single expression.
    return bottomSheetState
}
