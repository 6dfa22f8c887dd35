package datepicker

import java.util.Date

/**
 * A screen that opens date (and time) pickers and takes their result. Hosts override the form
 * they use; each form hands on to the next, so a picker reaches every host through onDateSelected.
 */
interface DatePickerHost {
    fun onDateSelected(requestCode: Int, date: Date) = onDatePicked(requestCode, date)

    fun onDatePicked(requestCode: Int, date: Date) = onDateSet(requestCode, date)

    fun onDateSet(requestCode: Int, date: Date) {}

    /** The picker's reset button: the host clears the picked value. */
    fun onReset() {}

    fun resetScreen() {}
}
