/*
 * Models the referral action button as hidden or as one of three action states; only Cancelled and
 * Completed carry the date the referral ended.
 */
package app.referrals.state

import java.time.LocalDate

sealed class ReferralButtonState {

    data object Hidden : ReferralButtonState()

    sealed class ActionButtonState : ReferralButtonState() {
        data class Cancelled(val cancelledAt: LocalDate) : ActionButtonState()

        data class Completed(val completedAt: LocalDate) : ActionButtonState()

        data object Planned : ActionButtonState()
    }
}
