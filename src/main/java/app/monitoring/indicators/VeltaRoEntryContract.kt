/*
 * Declares the actions an indicator add or edit screen sends to its presenter.
 */
package app.monitoring.indicators

import app.mvp.TaggedPresenter
import java.util.Date

interface VeltaRoEntryContract<View: VeltaRoEntryView>: TaggedPresenter<View>, VeltaRoIdReceiver {

    fun onDatePicked(date: Date)

    fun onSave()

    fun onSetCreationTime()

    fun onSetCreationDate()
}
