/*
 * Contract for hiding one feed item by its id, reporting only success or failure.
 */
package emc.health.domain

interface HideFeedUseCase {
    suspend fun hideFeed(feedId: Long): Result<Unit>
}
