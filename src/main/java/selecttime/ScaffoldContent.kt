/*
 * Draws the appointment time-selection screen inside the scaffold padding and turns each user
 * action on it into an Event dispatched on screenState. A modal bottom sheet exists only while
 * sheetContent holds a destination, and its body is picked by that destination's subtype, with
 * picker results sent to pickerScreen. Dismissing the sheet clears sheetContent, while the back
 * button only hides it and only while it is visible. TimePickerDialog shares the caller-owned
 * selectedTime and selectedDate states, which its retry callbacks read or reset.
 */
package selecttime

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.booking.AppointmentFlowViewModel
import app.booking.AppointmentFlowViewModel.Event
import app.booking.SelectTimeState
import app.store.BaseStore
import app.network2.BaseViewModel
import app.ui.compose2.TimePickerDialog
import app.ui.singletons.SelectTime
import compose.ext.onGridBottomReached
import compose.ext.onListBottomReached
import java.time.LocalDateTime
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.kit.color.ColorToken
import ui.kit.color.toColor
import ui.kit.shape.bottomSheetShape

// Scaffold content: the time selection screen plus the bottom sheet for the current destination.
@OptIn(ExperimentalMaterial3Api::class)
private class ScaffoldContent(
    private val store: BaseStore<AppointmentFlowViewModel.Event, *>,
    private val state: State<SelectTimeState>,
    private val context: Context,
    private val sheetState: SheetState,
    private val sheetContent: MutableState<AppointmentFlowViewModel.Destination?>,
    private val scope: CoroutineScope,
    private val constraints: BoxWithConstraintsScope,
    private val topInset: Dp,
    private val viewModel: BaseViewModel<AppointmentFlowViewModel.Event, *>,
    private val clinicState: MutableState<v0.z4_2?>,
    private val selectedTime: MutableState<String?>,
    private val selectedDate: MutableState<LocalDateTime?>,
    private val screenState: AppointmentFlowViewModel,
    private val time: ZonedDateTime,
    private val pickerItems: f0.y_2,
    private val pickerStart: g0.h0_2,
    private val pickerEnd: y0.i1_2,
    private val pickerTime: ZonedDateTime,
    private val pickerScreen: AppointmentFlowViewModel,
) {
    /**
     * Must run inside composition; reading state.value, clinicState.value and sheetContent.value
     * here subscribes this block, so a change to any of them recomposes the screen and the sheet.
     */
    @Composable
    fun renderScaffold(paddingValues: PaddingValues) {
        Box(
            Modifier.padding(paddingValues)
        ) {
            val value = state.value
            val clinic = clinicState.value
            TimePickerDialog(
                clinic = clinic,
                selectedTime = selectedTime,
                retry = {
                    selectedDate.value?.let {
                        screenState.dispatch(Event.UiEvent.OnTicketsDateSelected(it.toLocalDate(), byUser = true))
                    }
                },
                retryTickets = { selectedTime.value = null }
            )
            // The callbacks are passed by position, so their order must match the SelectTime
            // parameters; swapping two lambdas of the same type still compiles but sends clicks to
            // the wrong events. The dates list and tickets grid are wrapped so reaching their ends
            // dispatches OnDatesBottomReached and OnTicketsBottomReached respectively.
            SelectTime(
                value,
                time,
                pickerItems.onListBottomReached { screenState.dispatch(Event.UiEvent.OnDatesBottomReached) },
                pickerStart.onGridBottomReached { screenState.dispatch(Event.UiEvent.OnTicketsBottomReached) },
                pickerEnd,
                { screenState.dispatch(Event.UiEvent.OnBackClick) },
                { screenState.dispatch(Event.UiEvent.OnChangeClinicClick) },
                { screenState.dispatch(Event.UiEvent.OnTicketSelected(it)) },
                { screenState.dispatch(Event.UiEvent.OnRetryDatesLoad) },
                { screenState.dispatch(Event.UiEvent.OnRetryTicketsLoad) },
                { screenState.dispatch(Event.UiEvent.OnChangeDoctorClick) },
                { screenState.dispatch(Event.UiEvent.OnChangeTimeZoneClick) },
                { screenState.dispatch(Event.UiEvent.OnPreviousDatesClick) },
                { screenState.dispatch(Event.UiEvent.OnNextDatesClick) },
                { screenState.dispatch(Event.UiEvent.OnCalendarClick) },
                { screenState.dispatch(Event.UiEvent.OnConfirmClick) },
                { screenState.dispatch(Event.UiEvent.OnDayClick(it)) },
                { screenState.dispatch(Event.UiEvent.OnRetryClinicsLoad) },
                { screenState.dispatch(Event.UiEvent.OnRetryDoctorsLoad) },
                { screenState.dispatch(Event.UiEvent.OnErrorDismissed) }
            )
            // Back is intercepted only while the sheet is visible; otherwise it falls through to
            // normal navigation. hide() is a suspend call, so it runs in the given scope.
            BackHandler(enabled = sheetState.isVisible) {
                scope.launch { sheetState.hide() }
            }
            // Copying the state into a local val lets the when below smart-cast it to each
            // Destination subtype, which a MutableState property read cannot do.
            val destination = sheetContent.value
            if (destination != null) {
                // Window insets are set to zero and remembered so the same instance survives
                // recomposition; the inner navigationBarsPadding supplies the bottom spacing
                // instead.
                ModalBottomSheet(
                    onDismissRequest = { sheetContent.value = null },
                    sheetState = sheetState,
                    shape = bottomSheetShape(),
                    containerColor = ColorToken.Background.Primary.toColor(),
                    dragHandle = null,
                    windowInsets = remember { WindowInsets(0.dp) }
                ) {
                    // The sheet is capped below the top inset: with a maxHeight of 800.dp and a
                    // topInset of 24.dp it grows to at most 776.dp.
                    Box(
                        Modifier
                            .background(ColorToken.Background.Primary.toColor())
                            .heightIn(max = constraints.maxHeight - topInset)
                            .navigationBarsPadding()
                    ) {
                        // Any other destination type shows an empty sheet rather than nothing.
                        when (destination) {
                            is AppointmentFlowViewModel.Destination.TimeZonePicker -> {
                                // The picker gets both the clinic and the user time zone, and
                                // every event it emits is dispatched unchanged on pickerScreen.
                                pickTimeZone(
                                    screenState = pickerTime,
                                    destination = destination.clinicTimeZone,
                                    selectedTimeZone = destination.userTimeZone,
                                    retry = { pickerScreen.dispatch(it) }
                                )
                            }
                            is AppointmentFlowViewModel.Destination.DoctorPicker -> {
                                TorvoVoBottomSheet(
                                    initiallySelectedDoctor = destination.initiallySelectedDoctor,
                                    initialPagedList = destination.initialPagedList,
                                    destination = destination.destination,
                                    onDoctorPicked = ForwardEventHandler(pickerScreen)
                                )
                            }
                            is AppointmentFlowViewModel.Destination.ClinicPicker -> {
                                showBottomSheet(
                                    clinicId = destination.selectedClinicId,
                                    clinics = destination.clinics,
                                    navController = ClinicListBottomSheetContent(pickerScreen)
                                )
                            }
                            else -> Unit
                        }
                    }
                }
                // Keyed on Unit, this runs once each time the sheet enters composition, when
                // destination goes from null to non-null; switching straight between two non-null
                // destinations does not call show() again.
                LaunchedEffect(Unit) {
                    sheetState.show()
                }
            }
        }
    }
}
