package screen.navigation

import androidx.compose.runtime.Composable
import ui.kit.input.AppTheme
import ui.kit.input.accent
import androidx.compose.material3.Snackbar as d
import androidx.compose.material3.SnackbarData as o3_2

class VmUiScaffoldComposables {
    companion object {
        /**
         * Empty content that accepts any argument, including null, and emits nothing.
         */
        val contentLambda1: @Composable (Any?) -> Unit = @Composable { }
        /**
         * Passes its argument to d, using the theme accent as the action color.
         */
        val contentLambda2: @Composable (o3_2) -> Unit = @Composable {
            d(
                it,
                actionColor = AppTheme.AppThemeShapes.accent(),
            )
        }
    }
}
