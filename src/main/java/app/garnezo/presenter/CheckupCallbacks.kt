/*
 * Checkup screen callbacks: whether extra info exists, and a checkup picked by id.
 */
package app.garnezo.presenter

interface CheckupCallbacks {
    fun showAdditionalInfo(hasAdditionalInfo: Boolean)

    fun onCheckupSelected(checkupId: Long)
}
