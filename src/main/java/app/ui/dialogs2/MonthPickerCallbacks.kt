/*
 * Callback receiving a picked month and year together with its request code.
 */
package app.ui.dialogs2

interface MonthPickerCallbacks {

    fun onMonthPicked(requestCode: Int, month: Int, year: Int)
}
