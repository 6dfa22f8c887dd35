/*
 * Hosts the snackbars shown through hostState, using the shared snackbar composable, and adds
 * navigation bar padding unless consumeInsets is set.
 */
package app.navigation.scaffold

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.navigationBarsPadding
import screen.navigation.VmUiScaffoldComposables

internal class ScaffoldSurfaceContent(
    private val hostState: SnackbarHostState,
    private val consumeInsets: Boolean
) {
    @Composable
    fun drawSurface() {
        SnackbarHost(
            hostState = hostState,
            modifier = if (consumeInsets) {
                Modifier
            } else {
                Modifier.navigationBarsPadding()
            },
            snackbar = VmUiScaffoldComposables.contentLambda2
        )
    }
}
