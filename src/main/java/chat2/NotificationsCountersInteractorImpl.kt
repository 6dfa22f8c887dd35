/*
 * Loads badge counters from the common and EMC endpoints in parallel, merges them and caches the
 * result in a state flow that callers observe. Refreshes share one deferred job, so a caller that
 * arrives while a fetch is active joins that fetch instead of starting another. A subscription to
 * the logged-in user id clears the cache on logout and on any later login. When
 * FeatureFlags.isEmc2() is false, zeroed EMC counters are used.
 */
package chat2

import app.bootstrap.FeatureFlags
import app.clinic.CountersRootModel
import app.model.EmcCountersModel
import app.model.EmcmosCountersLorriBexModel
import app.network2.BaseUseCase
import app.realm.cache.SessionRepository
import app.user.UserIdSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.ondoc.patient.libs.network.data.CommonEndpoints
import me.ondoc.patient.libs.network.emc.data.EmcEndpoints
import navigation.badge.AggregatedCounters

class NotificationsCountersInteractorImpl(
    private val loggedIdProvider: UserIdSource,
    private val emcEndpoints: EmcEndpoints?,
    private val commonEndpoints: CommonEndpoints,
): BaseUseCase(), SessionRepository {
    /**
     * Holds null until the first successful fetch, and again after a logout or a later login.
     */
    private val countersState = MutableStateFlow<AggregatedCounters?>(null)
    /**
     * Checked and set under a lock, so concurrent refreshes see the same job and join it.
     */
    @Volatile
    private var countersJob: Deferred<Result<AggregatedCounters>>? = null

    init {
        // Drop cached counters on logout or when a different user logs in
        var lastUserId: Long? = null
        loggedIdProvider.userIdState
            .onEach { userId ->
                if (userId == null) countersState.value = null
                else {
                    // Every non-null id after the first one clears the cache. For example, ids 5,
                    // null, 5 clear it at null and again at the second 5.
                    if (lastUserId != null) {
                        countersState.value = null
                    }
                    lastUserId = userId
                }
            }
            .launchIn(CoroutineScope(Dispatchers.Default))
    }

    override fun observeCurrentUser(): MutableStateFlow<AggregatedCounters?> =
        countersState

    private suspend fun updateNotificationsCountersInternal(): Deferred<Result<AggregatedCounters>> {
        val countersJob = countersJob
        // This check runs without the lock, so callers that find an active job get its shared
        // result.
        if (countersJob != null && countersJob.isActive) return countersJob

        return coroutineScope {
            // The check is repeated under the lock because another caller may have stored a new
            // job since the unlocked check.
            synchronized(this@NotificationsCountersInteractorImpl) {
            val activeJob = this@NotificationsCountersInteractorImpl.countersJob
            if (activeJob != null && activeJob.isActive) return@coroutineScope activeJob
            // The job is a child of coroutineScope, so this method returns only after the job has
            // finished.
            async(Dispatchers.IO) {
                val emcCounters = async { fetchEmcCounters() }
                val commonCounters = async { fetchCommonCounters() }
                // An EMC failure ends the job before the common result is read. A common failure
                // is caught by runCatching. Neither failure touches the cache.
                val emcCount = emcCounters.await().getOrElse { return@async Result.failure(it) }
                return@async runCatching {
                    val commonCount = commonCounters.await().getOrThrow()

                    return@runCatching AggregatedCounters(
                        commonCounters = commonCount,
                        emcCounters = emcCount,
                    )
                }.also {
                    // Only successes replace the cache, so after a failed refresh the previous
                    // counters stay visible.
                    if (it.isSuccess) {
                        countersState.value = it.getOrNull()
                    }
                }
            }.also {
                // Completed jobs stay stored but fail the isActive check, so the next call starts
                // a new fetch.
                this@NotificationsCountersInteractorImpl.countersJob = it
            }
            }
        }
    }

    override suspend fun getCurrentUser(): Result<AggregatedCounters> =
        updateNotificationsCountersInternal().await()

    private suspend fun fetchEmcCounters(): Result<EmcCountersModel> =
        if (FeatureFlags.isEmc2()) {
            // With the flag on, emcEndpoints must be non-null, or the lambda throws
            // IllegalStateException inside safeCall.
            safeCall { emcEndpoints?.getCounters() ?: throw IllegalStateException("EMC Endpoints must be provided for EMC custom") }
        } else {
            // With the flag off, the EMC counters are all zero with no badges, so the merged
            // result depends only on the common counters.
            Result.success(
                EmcCountersModel(
                    invoicesCount = 0,
                    certificatesCount = 0,
                    documentsCount = 0,
                    lorriBex = EmcmosCountersLorriBexModel(
                        hasUnreadGoals = false,
                        unreadNotesCount = 0,
                        unreadActiveReferralsCount = 0,
                    ),
                    startScreenHasBadge = false,
                )
            )
        }

    private suspend fun fetchCommonCounters(): Result<CountersRootModel> =
        safeCall { commonEndpoints.getCounters() }

    /**
     * This triggers a fresh counter fetch rather than emptying the cache.
     */
    override suspend fun clearSessionData() {
        updateNotificationsCountersInternal()
    }

    override fun setBadgeCount(count: Int) {
        // If no counters are cached, the count is dropped. Otherwise only chatMessages changes,
        // and observers receive the new copy.
        val state = countersState.value ?: return
        countersState.value = state.copy(
            commonCounters = state.commonCounters.copy(chatMessages = count)
        )
    }
}
