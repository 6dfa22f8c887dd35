package app.referrals.state

import kotlinx.collections.immutable.toImmutableList

// Ten placeholder items each, shown while the real lists are loading.
val defaultCalendarItems = generateSequence { EventListState.Shim }.take(10).toList().toImmutableList()

/**
 * A top-level val, so it is built once and shared by every caller.
 */
val defaultListItems = generateSequence { ReferralListState.Shim }.take(10).toList().toImmutableList()
