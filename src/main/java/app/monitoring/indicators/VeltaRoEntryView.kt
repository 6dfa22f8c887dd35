/*
 * Defines what an indicator add or edit screen shows: creation date and time, edit mode, and save
 * progress or error.
 */
package app.monitoring.indicators

import app.mvp.CaptchaView

interface VeltaRoEntryView: CaptchaView {

    fun showCreationTime(dateTime: Long)

    fun showCreationDate(dateTime: Long)

    fun showCreationDateString(entryDate: String)

    fun setEditMode(isInEdit: Boolean)

    fun onAddEditVeltaRoProgress(isInProgress: Boolean, error: Throwable? = null)

}
