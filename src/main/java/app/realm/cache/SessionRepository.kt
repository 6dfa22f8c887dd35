package app.realm.cache

import kotlinx.coroutines.flow.Flow as k0_2
import navigation.badge.AggregatedCounters
import kotlin.Result as Result2

interface SessionRepository {

    suspend fun clearSessionData()

    suspend fun getCurrentUser(): Result2<AggregatedCounters?>

    fun observeCurrentUser(): k0_2<AggregatedCounters?>

    /**
     * This is not suspending, so it can be called outside a coroutine.
     */
    fun setBadgeCount(count: Int)

}
