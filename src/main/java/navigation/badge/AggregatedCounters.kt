package navigation.badge

import app.clinic.CountersRootModel
import app.model.EmcCountersModel

data class AggregatedCounters(
    val commonCounters: CountersRootModel,
    val emcCounters: EmcCountersModel,
) {

    // Feed counter plus one if any of the EMC counters is set
    val unreadCount: Int
        get() {
            val visits = emcCounters.lorriBex.unreadNotesCount > 0
            val orders = emcCounters.lorriBex.unreadActiveReferralsCount > 0
            val profile = visits || emcCounters.lorriBex.hasUnreadGoals || orders
            // Example: feed 4, visitsCount 2, ordersCount 0, no updates gives 5; several EMC hits
            // still add only 1.
            return commonCounters.feed + if (profile) 1 else 0
        }
    
}
