package referrals.domain

/** A change to the patient's referrals, after which the lists reload. */
sealed interface ReferralEvent {
    object Created : ReferralEvent
    object Deleted : ReferralEvent
    object Refreshed : ReferralEvent
    object Updated : ReferralEvent
}
