/*
 * Maps each select-time event to one UI action: snackbars, date pickers through the activity's
 * fragment manager, time-picker state for the composable picker, list and grid scrolling, external
 * opening or navigation.
 */
package selecttime

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import b.h_2
import f0.y_2
import app.grid.measure.h0_2
import links.openExternal
import app.navigation7.Navigator
import resources.DialogSettings
import timeslots.SelectTimeViewModel
import timeslots.SelectTimeViewModel.Event
import viewmodel.BlockableViewModel
import viewmodel.EventsViewModel

class SelectTimeEventHandler constructor(
    private val blockableViewModel: BlockableViewModel,
    private val eventsViewModel: EventsViewModel<Event>,
    private val snackbarHostState: SnackbarHostState,
    private val dialogSettings: DialogSettings,
    private val context: Context,
    private val timePickerState: MutableState<Any?>,
    private val timeConfirmAction: MutableState<Any?>,
    private val timePickerVisible: MutableState<Boolean>,
    private val visibleItems: State<List<Int>>,
    private val gridState: h0_2,
    private val navigator: Navigator,
    private val launcher: h_2,
    private val errorMessage: String,
    private val selectTimeViewModel: SelectTimeViewModel,
    private val listState: y_2
) {
    /**
     * Runs on the collecting coroutine and may suspend, so events are handled one after another in
     * arrival order.
     */
    suspend fun handle(event: Event) {
        // Events are dropped while the screen is blocked
        if (blockableViewModel.isBlocked.value) {
            return
        }
        when (event) {
            is Event.ShowMessage -> {
                // showSnackbar suspends until the snackbar is dismissed.
                snackbarHostState.showSnackbar(event.message)
            }
            is Event.ShowAvailableDatesPicker -> {
                val themeId = dialogSettings.themeId
                // Needs the context to be a FragmentActivity; any other context makes the cast
                // throw.
                val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
                showAvailableDatesPicker(
                    themeId,
                    event.availableDates,
                    event.selectedDate,
                    supportFragmentManager,
                    AvailableDateSelectedAction(selectTimeViewModel)
                )
            }
            is Event.ShowDatePicker -> {
                val themeId = dialogSettings.themeId
                val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
                showDatePicker(
                    themeId,
                    event.date,
                    supportFragmentManager,
                    DateSelectedAction(selectTimeViewModel)
                )
            }
            is Event.ShowTimePicker -> {
                // The picker opens in 24-hour mode at the event's time, e.g. 14:05 gives hour 14,
                // minute 5; visibility is set last so the state and confirm action are already in
                // place when the picker appears.
                timePickerState.value = TimePickerState(event.time.hour, event.time.minute, true)
                timeConfirmAction.value = TimePickedAction(timePickerState)
                timePickerVisible.value = true
            }
            is Event.ShowSecondTimePicker -> {
                // Same as the first picker, except confirming runs SecondTimePickedAction on the
                // same shared state holder.
                timePickerState.value = TimePickerState(event.time.hour, event.time.minute, true)
                timeConfirmAction.value = SecondTimePickedAction(timePickerState)
                timePickerVisible.value = true
            }
            is Event.ScrollToItem -> {
                // Scrolls only to an off-screen index, e.g. with visible items [3, 4, 5] index 4
                // does nothing while index 9 calls listState.M(9).
                if (!visibleItems.value.contains(event.index)) {
                    listState.M(event.index)
                }
            }
            is Event.ScrollToTop -> {
                gridState.i(0)
            }
            is Event.OpenExternal -> {
                openExternal(context, event.value)
            }
            // Matched by equality rather than type, as with ShowError.
            Event.NavigateWithLauncher -> {
                navigator.navigate(Navigator.Screen.Launcher(launcher))
            }
            Event.ShowError -> {
                // Shows the message given at construction, not text from the event.
                snackbarHostState.showSnackbar(errorMessage)
            }
            else -> Unit
        }
    }
}
