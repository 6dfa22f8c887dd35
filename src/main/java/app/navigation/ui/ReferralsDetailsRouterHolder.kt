package app.navigation.ui

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether a blocking loading is shown over the screens. While it is, the screens drop the effects
 * they collect instead of acting on them. One instance is shared, and the screens read the same
 * flag under the names below.
 */
class ReferralsDetailsRouterHolder {

    val loading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    fun loading(): StateFlow<Boolean> = loading
    fun isLoading(): StateFlow<Boolean> = loading
    @get:JvmName("isLoadingFlow") val isLoading: StateFlow<Boolean> get() = loading
    fun loadingState(): StateFlow<Boolean> = loading
    fun blockingLoadingState(): StateFlow<Boolean> = loading
    fun state(): StateFlow<Boolean> = loading
    fun isBlocked(): StateFlow<Boolean> = loading
    @get:JvmName("isBlockedFlow") val isBlocked: StateFlow<Boolean> get() = loading
    val isBlocking: StateFlow<Boolean> get() = loading
    val isLocked: StateFlow<Boolean> get() = loading
    val isOpened: StateFlow<Boolean> get() = loading
    val inProgress: StateFlow<Boolean> get() = loading
    val isInProgress: StateFlow<Boolean> get() = loading
    val effectsSuppressed: StateFlow<Boolean> get() = loading
    val effectsPaused: StateFlow<Boolean> get() = loading
}
