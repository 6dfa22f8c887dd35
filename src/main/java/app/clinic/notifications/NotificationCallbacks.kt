/*
 * Selection by notification id, plus email and push toggle events.
 */
package app.clinic.notifications

import app.widgets.SelectionCallbacks

interface NotificationCallbacks : SelectionCallbacks<Long> {
    fun onEmailToggled(isChecked: Boolean)
    fun onPushToggled(isChecked: Boolean)
}
