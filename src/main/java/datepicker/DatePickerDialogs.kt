/*
 * Keeps a date picker's whole setup in the fragment's arguments bundle, so a recreated fragment
 * shows the same seed and bounds. newInstance, or its alias create, writes the bundle.
 * onCreateDialog and onDateSet each read it back through initial. show takes a separate path: a
 * plain themed DatePickerDialog with a callback, which is not a fragment and has no bounds.
 */
package datepicker

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import java.util.Calendar

/**
 * Date picker dialog seeded with initialDate and bounded by the optional minDate/maxDate (epoch
 * millis). The picked day keeps initialDate's time of day and goes to the parent fragment's or the
 * activity's DatePickerHost under requestCode.
 */
class DatePickerDialogs : DialogFragment(), DatePickerDialog.OnDateSetListener {
    companion object {
        private const val REQUEST_CODE = "REQUEST_CODE"
        private const val INITIAL_DATE = "INITIAL_DATE"
        private const val MIN_DATE = "MIN_DATE"
        private const val MAX_DATE = "MAX_DATE"

        fun newInstance(requestCode: Int, initialDate: Long, minDate: Long? = null, maxDate: Long? = null) =
            DatePickerDialogs().apply {
                arguments = Bundle().apply {
                    putInt(REQUEST_CODE, requestCode)
                    putLong(INITIAL_DATE, initialDate)
                    // Null bounds are left out of the bundle rather than stored, so onCreateDialog
                    // can tell an absent bound from a bound of 0 millis by using containsKey.
                    minDate?.let { putLong(MIN_DATE, it) }
                    maxDate?.let { putLong(MAX_DATE, it) }
                }
            }

        fun create(requestCode: Int, initialDate: Long, minDate: Long? = null, maxDate: Long? = null) =
            newInstance(requestCode, initialDate, minDate, maxDate)

        /** Shows a picker in the theme given, seeded with initialDate; the picked day (same time of day) goes to onDateSelected. */
        fun show(fragment: Fragment, themeResId: Int, initialDate: Long, onDateSelected: (Long) -> Unit) {
            // The callback sets only year, month and day on this captured calendar, so hour and
            // minute stay those of initialDate. Months are zero-based on both sides, so they pass
            // straight through.
            val calendar = Calendar.getInstance().apply { timeInMillis = initialDate }
            DatePickerDialog(
                fragment.requireContext(),
                themeResId,
                { _, year, month, dayOfMonth -> onDateSelected(calendar.apply { set(year, month, dayOfMonth) }.timeInMillis) },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
            ).show()
        }
    }

    /**
     * Returns a fresh Calendar in the default time zone on each call, so the set() in onDateSet
     * never touches the calendar that seeded the dialog.
     */
    private fun initial() = Calendar.getInstance().apply { timeInMillis = requireArguments().getLong(INITIAL_DATE) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val calendar = initial()
        return DatePickerDialog(
            requireContext(),
            this,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
        ).apply {
            // getLong returns 0 for a missing key, and 0 would still act as a bound, hence the
            // containsKey checks.
            if (args.containsKey(MIN_DATE)) datePicker.minDate = args.getLong(MIN_DATE)
            if (args.containsKey(MAX_DATE)) datePicker.maxDate = args.getLong(MAX_DATE)
        }
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // The host is looked up only when a date is set: the parent fragment first, then the
        // activity. If neither implements DatePickerHost, the picked date is dropped.
        val date = initial().apply { set(year, month, dayOfMonth) }.time
        ((parentFragment ?: activity) as? DatePickerHost)?.onDateSelected(requireArguments().getInt(REQUEST_CODE), date)
    }
}
