package screen.navigation

import androidx.compose.runtime.Composable
import ui.kit.input.AppTheme
import ui.kit.input.accent
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData

class VmUiScaffoldComposables {
    companion object {
        /**
         * Empty content that accepts any argument, including null, and emits nothing.
         */
        val contentLambda1: @Composable (Any?) -> Unit = @Composable { }
        /**
         * Passes its argument to Snackbar, using the theme accent as the action color.
         */
        val contentLambda2: @Composable (SnackbarData) -> Unit = @Composable {
            Snackbar(
                it,
                actionColor = AppTheme.AppThemeShapes.accent(),
            )
        }
    }
}
