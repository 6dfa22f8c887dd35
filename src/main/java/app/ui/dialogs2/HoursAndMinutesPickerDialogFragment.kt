/*
 * Shows a Compose time picker as a dialog fragment and reports the result to its host. newInstance
 * stores a request code and the starting hour and minute in the arguments, and the delegated
 * properties read them back, falling back to -1 and to the shared calendar's time. The picker
 * state starts from those values in 24-hour mode. OK, Cancel and an outside dismissal each call
 * the parent fragment, or the activity when there is no parent, through
 * HoursAndMinutesPickerDialogCallbacks, then dismiss the dialog.
 */
package app.ui.dialogs2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import app.extensions.intArgument
import app.logging.Loggable
import app.ui.compose2.TimePickerDialog
import androidx.appcompat.app.AppCompatDialogFragment
import java.util.Calendar
import androidx.compose.material3.TimePickerState

class HoursAndMinutesPickerDialogFragment : AppCompatDialogFragment(), Loggable {

    /**
     * Echoed back unchanged so that one host can tell several pickers apart; -1 is the fallback
     * when no request code was stored.
     */
    private val requestCodeArg by intArgument(REQUEST_CODE_EXTRA, -1)
    private val initialHours: Int by intArgument(INITIAL_HOURS_EXTRA, calendar.get(Calendar.HOUR_OF_DAY))
    private val initialMinutes: Int by intArgument(INITIAL_MINUTES_EXTRA, calendar.get(Calendar.MINUTE))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                val visible = remember { mutableStateOf(true) }

                // Remembered so the selection survives recomposition; OK reads hour and minute
                // from this same object, for example 14 and 5 for 14:05.
                var timePickerState by remember { mutableStateOf(TimePickerState(initialHours, initialMinutes, true)) }

                // The parent fragment, or the activity when there is none, must implement
                // HoursAndMinutesPickerDialogCallbacks, otherwise each of the three casts below
                // throws when it runs.
                TimePickerDialog(
                    state = timePickerState,
                    isDialogVisibleState = visible,
                    onOkClick = {
                        ((parentFragment ?: activity) as HoursAndMinutesPickerDialogCallbacks).onHoursAndMinutesSelected(
                            requestCodeArg,
                            timePickerState.hour,
                            timePickerState.minute
                        )
                        dismiss()
                    },
                    onCancelClick = {
                        ((parentFragment ?: activity) as HoursAndMinutesPickerDialogCallbacks).onDialogCancelled()
                        dismiss()
                    },
                    onDismiss = {
                        ((parentFragment ?: activity) as HoursAndMinutesPickerDialogCallbacks).onDialogCancelled()
                        dismiss()
                    }
                )
            }
        }
    }

    companion object {
        private const val REQUEST_CODE_EXTRA = "REQUEST_CODE_EXTRA"
        private const val INITIAL_HOURS_EXTRA = "INITIAL_HOURS_EXTRA"
        private const val INITIAL_MINUTES_EXTRA = "INITIAL_MINUTES_EXTRA"

        /**
         * Always stores all three arguments, so instances made here do not depend on the fallback
         * values above.
         */
        fun newInstance(requestCode: Int, initialHours: Int, initialMinutes: Int): HoursAndMinutesPickerDialogFragment {
            return HoursAndMinutesPickerDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(REQUEST_CODE_EXTRA, requestCode)
                    putInt(INITIAL_HOURS_EXTRA, initialHours)
                    putInt(INITIAL_MINUTES_EXTRA, initialMinutes)
                }
            }
        }

        // Shared instance supplying the default hour and minute
        private val calendar by lazy { Calendar.getInstance() }
    }
}
