/*
 * Goals are either hidden, or visible with an update time and read flag.
 */
package app.common.model

sealed class GoalsState {
    data object Hidden: GoalsState()
    data class Visible(val updatedAt: String, val isRead: Boolean): GoalsState()
}
