package screen.navigation

import androidx.compose.runtime.Composable

class VmUiScaffoldWithEffectsComposables {
    companion object {
        /**
         * Empty composable that accepts any argument, including null, and emits nothing.
         */
        val contentLambda1: @Composable (Any?) -> Unit = @Composable { }
    }
}
