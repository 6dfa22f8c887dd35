package app.referral.domain

import store.BaseEventChannel

/** One object that takes the referral details events (onEvent) and hands them to the details screen (events()). */
class MedicalReferralEventsStore : BaseEventChannel<ReferralAnalytics>(), MedicalReferralEventsSource
