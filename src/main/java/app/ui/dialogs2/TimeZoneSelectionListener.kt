/*
 * Callback for the offset confirmed in TimeZonePickerDialogFragment.
 */
package app.ui.dialogs2

import me.ondoc.data.models.TimeZoneOffsetModel

interface TimeZoneSelectionListener {

    fun onTimeZoneSelected(timeZoneOffset: TimeZoneOffsetModel)
}
