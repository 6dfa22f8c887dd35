package app.medical.referrals

/** What the referral editor reports to its listener after a create or delete. */
sealed interface ReferralAnalytics {
    data object CreatedEvent : ReferralAnalytics
    data object DeletedEvent : ReferralAnalytics
    data object Submitted : ReferralAnalytics
}
