package screen.navigation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class VmUiScaffoldWithEffectsComposables {
    companion object {
        /**
         * Empty composable that accepts any argument, including null, and emits nothing.
         */
        val contentLambda1: @Composable (Any?) -> Unit = @Composable { }

        /** Bottom bar of a screen shown outside paged mode: it holds only the system navigation bar's inset. */
        @Composable
        fun PayAmountComposable(state: Any?) = Spacer(Modifier.navigationBarsPadding())
    }
}
