/*
 * Puts the snackbar host in the top-bar slot. When isVisible is false, the host stays in
 * composition with hiddenModifier applied instead of being removed.
 */
package doctor.profile.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import layout.hiddenModifier
import screen.navigation.VmUiScaffoldComposables
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState

class ScaffoldTopBarLambda(
    private val hostState: SnackbarHostState,
    private val isVisible: Boolean,
) {
    @Composable
    fun renderTopBar() {
        SnackbarHost(
            hostState = hostState,
            modifier = if (isVisible) Modifier else Modifier.hiddenModifier(),
            snackbar = VmUiScaffoldComposables.contentLambda2
        )
    }
}
