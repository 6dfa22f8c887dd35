package screen

import kotlinx.coroutines.flow.StateFlow

/**
 * The navigator the archived feed screen takes from Koin; while it is paused the screen drops its effects.
 */
interface ArchivedFeedNavigator {
    val isPaused: StateFlow<Boolean>
}
