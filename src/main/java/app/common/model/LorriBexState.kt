/*
 * Models the screen's phases: empty, loading, error, or loaded with every section's state. Loaded
 * holds the whole screen's data at once.
 */
package app.common.model

import app.connection.ConnectionData

sealed class LorriBexState {

    /**
     * Even with no content, the connection state is kept, so chat and call state stay available.
     */
    data class Empty(val connectionState: ConnectionState): LorriBexState()

    data object Loading: LorriBexState()

    data object Error: LorriBexState()

    /**
     * ConnectionState and ConnectionData are separate fields, and both must be supplied.
     */
    data class Loaded(
        val progressState: ProgressState,
        val managerState: ManagerState,
        val curatorState: CuratorState,
        val connectionState: ConnectionState,
        val goalsState: GoalsState,
        val healthPlanState: HealthPlanState,
        val connectionData: ConnectionData
    ): LorriBexState()
}
