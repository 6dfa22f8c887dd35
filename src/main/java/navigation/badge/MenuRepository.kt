/*
 * Contract for keeping the navigation items and turning them, with the counters and a chat unread
 * count, into badged menus.
 */
package navigation.badge

import app.navigation.destinations.Destination
import kotlinx.coroutines.flow.Flow

interface MenuRepository {

    suspend fun updateNavigationItems(navigationItems: List<Destination>)
    
    /**
     * Builds the badges synchronously from inputs the caller supplies, while observeBadges emits
     * them as a stream.
     */
    fun buildAggregatedBadges(
        menuItems: List<Destination>,
        counters: AggregatedCounters,
        thirdPartyChatUnreadMessagesCount: Int,
    ): AggregatedBadges

    suspend fun observeBadges(): Flow<AggregatedBadges>

}
