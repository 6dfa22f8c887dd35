/*
 * The badge shows when goals are unread or when unread notes plus referrals exceed zero. The notes
 * count is widened to Long before adding.
 */
package app.feed

import app.model.EmcmosCountersLorriBexModel
import navigation.badge.AggregatedCounters

internal fun EmcmosCountersLorriBexModel.isHealthPlanBadgeVisible(): Boolean {
    return hasUnreadGoals || (unreadNotesCount.toLong() + unreadActiveReferralsCount) > 0L
}

internal val AggregatedCounters.isHealthPlanBadgeVisible: Boolean
    get() = this.emcCounters.lorriBex.isHealthPlanBadgeVisible()
