/*
 * Either shows nothing or shows a list of string pairs, and an empty list still counts as Visible.
 */
package app.booking.state

sealed class NotificationsState {
    data object Hidden : NotificationsState()
    data class Visible(val notifications: List<Pair<String, String>>) : NotificationsState()
}
