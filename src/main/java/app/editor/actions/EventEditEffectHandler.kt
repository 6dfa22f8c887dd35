/*
 * Turns intents from the schedule edit view model into UI work: snackbars, dialogs, pickers and
 * screen launches. Date pickers get a callback that converts the picked millis into a date and
 * sends the matching selection event back through editViewModel. All time pickers share one
 * TimePickerState holder, one pending-event supplier and one open flag. Each time branch refills
 * the state, installs a supplier that reads that state only when it is called, and then raises the
 * flag. Picker and dialog state are Compose MutableState values passed in by the caller, so any UI
 * that reads them recomposes when handle writes to them.
 */
package app.editor.actions

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import app.appointment.editor.RepeatInterval
import app.appointment.editor.ScheduleEditViewModel
import app.appointment.editor.ScheduleEditViewModel.Intent as Effect
import app.appointment.editor.ScheduleEditViewModel.Intent.*
import app.appointment.editor.ScheduleEditViewModel.Event.UiEvent
import app.appointment.editor.ScheduleEditViewModel.Event.UiEvent.*
import app.common.StringRes
import app.ui.common.ThemeProvider
import app.format.DateFormatters
import app.navigation7.Navigator
import filter.FilterType as SearchType
import app.ui.compose2.PickerState
import app.navigation.ui.ReferralsDetailsRouterHolder as ReferralsDetailsRouter
import doctorsearch.DoctorSearchMode
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import me.ondoc.patient.features.doctor.search.ui.DoctorSearchActivity

// Handles the one-off effects of the edit screen; nothing is done while loading
@OptIn(ExperimentalMaterial3Api::class)
class EventEditEffectHandler(
    private val router: ReferralsDetailsRouter,
    private val viewModel: ScheduleEditViewModel,
    private val displayer: SnackbarHostState,
    private val messageDisplayer: SnackbarHostState,
    private val countPicker: PickerState,
    private val periodPicker: PickerState,
    private val context: Context,
    private val repeatDialogOpen: MutableState<Boolean>,
    private val navigator: Navigator,
    private val launcher: ActivityResultLauncher<Intent>,
    private val doctorLauncher: ActivityResultLauncher<Intent>,
    private val filePickerOpen: MutableState<Boolean>,
    private val themeProvider: ThemeProvider,
    private val datePickerOpen: MutableState<Boolean>,
    private val timeValue: MutableState<TimePickerState>,
    private val timeSupplier: MutableState<() -> UiEvent?>,
    private val timePickerOpen: MutableState<Boolean>,
    private val mapLauncher: ActivityResultLauncher<Intent>,
    private val editViewModel: ScheduleEditViewModel
) {
    /**
     * Must be called from a coroutine. For ShowGeneralError it does not return until the snackbar
     * is dismissed, because showSnackbar suspends for that long.
     */
    suspend fun handle(pendingValue: Effect) {
        // An effect that arrives while loading is discarded, not kept for later, because this
        // return simply drops the value.
        if (router.loading.value) return

        when (pendingValue) {
            is ShowGeneralError -> messageDisplayer.showSnackbar(pendingValue.message)
            is OpenRepeatDialog -> {
                val repeatState = pendingValue.repeatState
                // The count choices come straight from the repeat state, so the picker lists
                // exactly the counts that this state carries.
                countPicker.items.value = repeatState.repeatCounts

                // Empty clears the selection to an empty string. A repeat shows its count as text,
                // so a repeatCount of 2 selects "2".
                countPicker.selectedItem.value =
                    when (repeatState) {
                        RepeatInterval.Empty -> ""
                        is RepeatInterval.Repeat -> repeatState.repeatCount.toString()
                    }

                // The selection uses the same getString labels as the item list below, so a Week
                // repeat selects the week entry of that list.
                periodPicker.selectedItem.value =
                    when (repeatState) {
                        RepeatInterval.Empty -> ""
                        is RepeatInterval.Repeat.Day -> context.getString(StringRes.day)
                        is RepeatInterval.Repeat.Month -> context.getString(StringRes.month)
                        is RepeatInterval.Repeat.Week -> context.getString(StringRes.week)
                        is RepeatInterval.Repeat.Year -> context.getString(StringRes.year)
                    }

                // The order is day, month, week, year. The selection is stored as label text
                // rather than an index, so the labels must come from the same string resources.
                periodPicker.items.value =
                    listOf(
                        context.getString(StringRes.day),
                        context.getString(StringRes.month),
                        context.getString(StringRes.week),
                        context.getString(StringRes.year)
                    )
                // Set last, so the dialog opens with both pickers already filled.
                repeatDialogOpen.value = true
            }
            Effect.LaunchClinicSelect -> {
                // Opens clinic search with the MEDICAL_CARD search type and the clinic launcher.
                // handle does not wait for any result.
                navigator.navigate(
                    Navigator.Screen.ClinicSearch(
                        context,
                        SearchType.MEDICAL_CARD,
                        launcher = launcher
                    )
                )
            }
            Effect.LaunchDoctorSelect -> {
                // Opens doctor search in single-selection mode through doctorLauncher. Because
                // this launcher is separate from the clinic and map launchers, each result reaches
                // its own callback.
                DoctorSearchActivity.startForResult(
                    context,
                    DoctorSearchMode.Select.Single,
                    doctorLauncher
                )
            }
            Effect.ShowFilePicker -> {
                // This only raises a flag; the file picker is shown by whatever observes
                // filePickerOpen.
                filePickerOpen.value = true
            }
            is ShowStartDatePicker -> {
                val requestCode = themeProvider.datePickerThemeResId
                val date = pendingValue.selectedDate
                // The context must be a FragmentActivity, or the cast throws ClassCastException.
                // The callback reads the millis as UTC, so 86400000 becomes 1970-01-02 whatever
                // the device zone is.
                launchDatePickerDialog(
                    requestCode,
                    date,
                    (context as FragmentActivity).supportFragmentManager,
                    { millis ->
                        val selected =
                            LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC.normalized())
                                .toLocalDate()
                        editViewModel.dispatch(OnStartDateSelected(selected))
                    },
                    pendingValue.zoneId,
                    false,
                    datePickerOpen
                )
            }
            is ShowStartTimePicker -> {
                // The third argument, is24Hour, is true, so the picker opens at the intent's hour
                // and minute in 24-hour form.
                timeValue.value = TimePickerState(
                    pendingValue.selectedTime.hour,
                    pendingValue.selectedTime.minute,
                    true
                )
                // The lambda reads timeValue when it is invoked, not now, so it yields the time
                // the user left in the picker. PendingActionSubmitter then dispatches that event
                // and resets the supplier.
                timeSupplier.value = {
                    OnStartTimeSelected(
                        LocalTime.of(timeValue.value.hour, timeValue.value.minute)
                    )
                }
                // Raised only after the state and supplier are set, so the picker never opens with
                // the previous field's time or event.
                timePickerOpen.value = true
            }
            is ShowEndDatePicker -> {
                val requestCode = themeProvider.datePickerThemeResId
                val date = pendingValue.selectedDate
                // Same flow as the start date picker, except that the fifth argument is true and
                // the callback dispatches OnEndDateSelected.
                launchDatePickerDialog(
                    requestCode,
                    date,
                    (context as FragmentActivity).supportFragmentManager,
                    { millis ->
                        val selected =
                            LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC.normalized())
                                .toLocalDate()
                        editViewModel.dispatch(OnEndDateSelected(selected))
                    },
                    pendingValue.zoneId,
                    true,
                    datePickerOpen
                )
            }
            is ShowEndTimePicker -> {
                // Shares its state holders with the other time pickers, so whichever picker was
                // opened last decides which event gets submitted.
                timeValue.value = TimePickerState(
                    pendingValue.selectedTime.hour,
                    pendingValue.selectedTime.minute,
                    true
                )
                timeSupplier.value =
                    {
                        OnEndTimeSelected(
                            LocalTime.of(timeValue.value.hour, timeValue.value.minute)
                        )
                    }
                timePickerOpen.value = true
            }
            is OpenMapSearch -> {
                // Passes the intent's latitude, longitude and address along unchanged, together
                // with mapLauncher.
                navigator.navigate(
                    Navigator.Screen.MapSearch(
                        mapLauncher,
                        pendingValue.latitude,
                        pendingValue.longitude,
                        pendingValue.address
                    )
                )
            }
            is ShowNotificationDatePicker -> {
                val requestCode = themeProvider.datePickerThemeResId
                // The notification item stores its date as text. Parsing it with the long-year
                // formatter for the intent's zone throws DateTimeParseException if the text does
                // not match that format.
                val date =
                    LocalDate.parse(pendingValue.item.date, DateFormatters.dateLongYearFormatter(pendingValue.zoneId))
                launchDatePickerDialog(
                    requestCode,
                    date,
                    (context as FragmentActivity).supportFragmentManager,
                    { millis ->
                        val selected =
                            LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC.normalized())
                                .toLocalDate()
                        // The original item is sent along with the picked date, so the event names
                        // which notification changed.
                        editViewModel.dispatch(
                            OnNotificationDateSelected(
                                pendingValue.item,
                                selected
                            )
                        )
                    },
                    pendingValue.zoneId,
                    false,
                    datePickerOpen
                )
            }
            is ShowNotificationTimePicker -> {
                // The item's time text must match timeFormatter for the intent's zone, or
                // LocalTime.parse throws DateTimeParseException.
                val time = LocalTime.parse(pendingValue.item.time, DateFormatters.timeFormatter(pendingValue.zoneId))
                timeValue.value = TimePickerState(
                    time.hour,
                    time.minute,
                    true
                )
                // Captures pendingValue.item, so the submitted event targets the notification
                // whose picker was opened.
                timeSupplier.value = {
                    OnNotificationTimeSelected(
                        pendingValue.item,
                        LocalTime.of(timeValue.value.hour, timeValue.value.minute)
                    )
                }
                timePickerOpen.value = true
            }
        }
    }
}
