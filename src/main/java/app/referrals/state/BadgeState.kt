/*
 * Badge state: Hidden, or Visible carrying a separate isBadgeShown flag.
 */
package app.referrals.state

sealed class BadgeState {

	data object Hidden: BadgeState()

	data class Visible(
		val isBadgeShown: Boolean
	): BadgeState()
}
