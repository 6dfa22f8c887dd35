package referrals.domain

import store.BaseEventChannel

/** One object that takes the referral changes (onEvent) and hands them to the lists (events()). */
class ReferralEventsStore : BaseEventChannel<ReferralEvent>(), ReferralEventsSource
