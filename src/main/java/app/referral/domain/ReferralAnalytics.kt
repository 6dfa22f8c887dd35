package app.referral.domain

/** What the referral details screen hears from the referral editor and reports on leaving. */
sealed interface ReferralAnalytics {
    data object Back : ReferralAnalytics
    data object BackPressed : ReferralAnalytics
    data object Updated : ReferralAnalytics
    data object Unknown : ReferralAnalytics
}
