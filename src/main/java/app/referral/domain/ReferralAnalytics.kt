package app.referral.domain

/** What happens to an open referral's details: the user goes back, or the referral changed. */
sealed interface ReferralAnalytics {
    data object Back : ReferralAnalytics
    data object BackPressed : ReferralAnalytics
    data object Updated : ReferralAnalytics
    data object Unknown : ReferralAnalytics
}
