/*
 * Callbacks a host implements to receive a picked time or cancellation.
 */
package app.ui.dialogs2

interface HoursAndMinutesPickerDialogCallbacks {

    fun onHoursAndMinutesSelected(requestCode: Int, hours: Int, minutes: Int)

    fun onDialogCancelled() {}
}
