/*
 * Reminder row events, plus selection and refresh callbacks.
 */
package app.events.edit

import app.widgets.SelectionCallbacks

interface ReminderCallbacks : SelectionCallbacks<Long>, RefreshListener {

    fun onReminderTimeChanged(time: Long)

    fun onReminderClicked(position: Int, time: Long)

}
