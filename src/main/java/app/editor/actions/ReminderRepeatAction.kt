/*
 * Reads the current selections of two pickers, a count and a unit, builds a RepeatInterval from
 * them, and sends it to the view model as OnRepeatReceived. The pickers are read only when
 * invoked, so the event reflects whatever is selected at that moment.
 */
package app.editor.actions

import android.content.Context
import app.appointment.editor.RepeatInterval
import app.appointment.editor.ScheduleEditViewModel
import app.ui.compose2.PickerState
import resources.StringRes

class ReminderRepeatAction(
    private val countPicker: PickerState,
    private val unitPicker: PickerState,
    private val context: Context,
    private val viewModel: ScheduleEditViewModel
) : () -> Unit {
    override fun invoke() {
        // A blank count is treated as zero
        val count = countPicker.selectedItem.value.takeIf { !it.isBlank() }?.toInt() ?: 0
        // The unit is matched against localized resource strings, so picker entries must come from
        // the same resources; for example "2" with the week string gives Week(2), and any
        // unmatched text gives Empty, dropping the count.
        val interval = when (unitPicker.selectedItem.value) {
            context.getString(StringRes.day) -> RepeatInterval.Repeat.Day(count)
            context.getString(StringRes.month) -> RepeatInterval.Repeat.Month(count)
            context.getString(StringRes.week) -> RepeatInterval.Repeat.Week(count)
            context.getString(StringRes.year) -> RepeatInterval.Repeat.Year(count)
            else -> RepeatInterval.Empty
        }
        viewModel.onEvent(ScheduleEditViewModel.Event.UiEvent.OnRepeatReceived(interval))
    }
}
