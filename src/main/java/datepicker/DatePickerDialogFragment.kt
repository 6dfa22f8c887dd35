package datepicker

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.ui.common.ThemeProvider
import org.koin.android.ext.android.get
import java.util.Calendar

/**
 * Shows a date picker seeded with initialDate and reports the picked day (time of day kept from
 * initialDate) to the parent fragment or activity, which must be a DatePickerHost.
 * minDate/maxDate of -1 set no bound.
 */
class DatePickerDialogFragment : DialogFragment() {

    companion object {
        private const val REQUEST_CODE_EXTRA = "REQUEST_CODE_EXTRA"
        private const val INITIAL_DATE_EXTRA = "INITIAL_DATE_EXTRA"
        private const val MAX_DATE_EXTRA = "MAX_DATE_EXTRA"
        private const val MIN_DATE_EXTRA = "MIN_DATE_EXTRA"

        fun newInstance(requestCode: Int, initialDate: Long, maxDate: Long = -1L, minDate: Long = -1L) =
            DatePickerDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(REQUEST_CODE_EXTRA, requestCode)
                    putLong(INITIAL_DATE_EXTRA, initialDate)
                    putLong(MAX_DATE_EXTRA, maxDate)
                    putLong(MIN_DATE_EXTRA, minDate)
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val calendar = Calendar.getInstance().apply { timeInMillis = args.getLong(INITIAL_DATE_EXTRA) }
        val dialog = DatePickerDialog(
            requireContext(),
            get<ThemeProvider>().datePickerThemeResId,
            { _, year, month, day ->
                calendar.set(year, month, day)
                val host = (parentFragment ?: activity) as? DatePickerHost
                host?.onDateSelected(args.getInt(REQUEST_CODE_EXTRA), calendar.time)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
        )
        args.getLong(MAX_DATE_EXTRA).takeIf { it != -1L }?.let { dialog.datePicker.maxDate = it }
        args.getLong(MIN_DATE_EXTRA).takeIf { it != -1L }?.let { dialog.datePicker.minDate = it }
        return dialog
    }
}
