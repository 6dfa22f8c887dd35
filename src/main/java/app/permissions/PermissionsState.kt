package app.permissions

/**
 * A multiple-permissions state.
 */
interface PermissionsState {

    /**
     * Whether all the permissions in the multiple-permissions state are granted.
     */
    val allPermissionsGranted: Boolean

    /**
     * Request the multiple-permissions to the user.
     */
    fun launchPermissionRequest()

    /**
     * Whether the user may need to be shown a rationale for requesting permissions in the current state.
     */
    val shouldShowRationale: Boolean
}
