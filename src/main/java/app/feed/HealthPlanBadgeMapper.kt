/*
 * Function1 wrapper around isHealthPlanBadgeVisible, shared through INSTANCE for the Rx map in the
 * presenter.
 */
package app.feed

import navigation.badge.AggregatedCounters

internal class HealthPlanBadgeMapper : Function1<AggregatedCounters, Boolean> {
    override fun invoke(it: AggregatedCounters): Boolean = it.isHealthPlanBadgeVisible

    companion object {
        val INSTANCE = HealthPlanBadgeMapper()
    }
}
