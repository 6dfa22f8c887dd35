package datepicker

import java.util.Date

/**
 * Implemented by the parent fragment or activity that opens a date or time picker dialog; the
 * dialog reports the picked date here with the request code it was opened with.
 */
interface DatePickerHost {

    fun onDateSelected(requestCode: Int, date: Date)

    /** Called when the picker's reset button clears the value. */
    fun onReset() {
        resetScreen()
    }

    fun resetScreen() {}
}
