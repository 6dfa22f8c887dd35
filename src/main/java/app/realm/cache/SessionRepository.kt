/*
 * Declares current-user session state with coroutines: suspend clear and fetch, a Flow to observe
 * changes, and a badge count setter.
 */
package app.realm.cache

import kotlinx.coroutines.flow.Flow
import navigation.badge.AggregatedCounters
import kotlin.Result

interface SessionRepository {

    suspend fun clearSessionData()

    suspend fun getCurrentUser(): Result<AggregatedCounters?>

    fun observeCurrentUser(): Flow<AggregatedCounters?>

    fun setBadgeCount(count: Int)

}
