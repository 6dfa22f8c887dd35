package app.permissions

import androidx.compose.runtime.Composable

/**
 * Creates and remember a [PermissionsState] for controlling the multiple-permissions status.
 */
@Composable
fun rememberMultiplePermissionsState(
    permissions: List<String>,
    onPermissionsResult: (Map<String, Boolean>) -> Unit = {}
): PermissionsState = MultiplePermissionsStates.create(permissions, onPermissionsResult)
