/*
 * Pairs a BadgeState, held as buttonState, with the current referral content.
 */
package app.referrals.state

data class ReferralsState(
    val buttonState: BadgeState,
    val contentState: ReferralContentState,
)
