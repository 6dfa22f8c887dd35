/*
 * Pairs a home widget with a badge flag, and equality compares both.
 */
package app.home.state

data class WidgetWithBadge(
    val widget: HomeWidget,
    val isBadgeShown: Boolean,
)
