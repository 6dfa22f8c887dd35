/*
 * Shows a Compose time picker whose starting hour and minute come from an epoch-millis argument
 * read in a given time zone, and reports the chosen time to a DatePickerHost. newInstance stores
 * the request code, initial instant and zone in the arguments but sets callbacks directly on the
 * instance. onCreateView falls back to the parent fragment or activity when callbacks is still
 * null. Confirming sends the initial date with the picked hour and minute, plus the request code,
 * through onDateSelected and dismisses; reset calls onReset and dismisses, and cancel only
 * dismisses.
 */
package app.ui.dialogs2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.datetime.DateTimeHelper
import app.extensions.intArgument
import app.extensions.longArgument
import app.logging.Loggable
import datepicker.DatePickerHost
import app.ui.compose2.TimePickerDialog
import app.ui.compose2.TimeValue
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.Calendar
import java.util.Date

class TimePickerDialogFragment : DialogFragment(), Loggable {
    companion object {
        private const val REQUEST_CODE_EXTRA = "REQUEST_CODE_EXTRA"
        private const val INITIAL_DATE_EXTRA = "INITIAL_DATE_EXTRA"
        private const val TIME_ZONE_EXTRA = "TIME_ZONE_EXTRA"

        /**
         * callbacks is not stored in the arguments, so a recreated fragment starts with it null
         * and relies on the fallback in onCreateView. The defaults are request code -1, the
         * current instant and the current time zone.
         */
        fun newInstance(requestCode: Int = -1, initialDate: Long = Date().time, timeZone: DateTimeZone = DateTimeHelper.getCurrentTimeZone(), callbacks: DatePickerHost? = null) =
                TimePickerDialogFragment().apply {
                    this.callbacks = callbacks
                    this.arguments = Bundle().apply {
                        putInt(REQUEST_CODE_EXTRA, requestCode)
                        putLong(INITIAL_DATE_EXTRA, initialDate)
                        putSerializable(TIME_ZONE_EXTRA, timeZone)
                    }
                }
    }

    /**
     * Reads back the value newInstance stored, or -1 when the argument is missing.
     */
    private val requestCode by intArgument(REQUEST_CODE_EXTRA, default = -1)
    /**
     * Defaults to 0L, the epoch start, when no initial date was stored.
     */
    val initialDate by longArgument(INITIAL_DATE_EXTRA, default = 0L)

    var callbacks: DatePickerHost? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Fall back to the hosting fragment or activity when no callbacks were set
        callbacks = callbacks ?: (parentFragment ?: activity) as? DatePickerHost

        // The calendar takes the argument zone so that HOUR_OF_DAY and MINUTE give the wall-clock
        // time in that zone. Without a zone it stays in the device default. The string keys match
        // the constants' values.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = arguments?.getLong("INITIAL_DATE_EXTRA")?: 0L
            (arguments?.getSerializable("TIME_ZONE_EXTRA") as? DateTimeZone)?.let { this.timeZone = it.toTimeZone() }
        }

        return ComposeView(requireContext()).apply {
            setContent {
                val isShowDialog = remember { mutableStateOf(true) }
                // remember keeps the picked values across recompositions. The picker is always
                // shown in 24-hour form.
                val timeValue = remember { mutableStateOf(TimeValue(hour = calendar.get(Calendar.HOUR_OF_DAY), minute = calendar.get(Calendar.MINUTE), is24hour = true)) }

                // On selection only the hour and minute of initialDate are replaced, so its date,
                // seconds and milliseconds carry over into the reported Date.
                TimePickerDialog(
                    timeState = timeValue.value,
                    isShowDialog = isShowDialog,
                    onSelected = {
                        val timeZone = (arguments?.getSerializable(TIME_ZONE_EXTRA) as? DateTimeZone) ?: DateTimeHelper.getCurrentTimeZone()
                        val dateTime = DateTime(initialDate, timeZone).withHourOfDay(timeValue.value.hour).withMinuteOfHour((timeValue.value.minute))

                        callbacks?.onDateSelected(requestCode, dateTime.toDate())
                        dismiss()
                    },
                    onReset = {
                        callbacks?.onReset()
                        dismiss()
                    },
                    onCancel = {
                        dismiss()
                    },
                )
            }
        }
    }
}
