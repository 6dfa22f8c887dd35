/*
 * Receives new taking, interval and total count values, each of which may be null.
 */
package app.medicine.edit

interface NotificationCountCallbacks {
    fun onTakingCountChanged(newCountValue: Int?)
    fun onIntervalCountChanged(newCountValue: Int?)
    fun onTotalCountChanged(newCountValue: Int?)
}
