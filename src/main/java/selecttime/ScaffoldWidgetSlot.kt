package selecttime

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.navigationBarsPadding
import screen.navigation.VmUiScaffoldComposables

class ScaffoldWidgetSlot constructor(private val snackbarHostState: SnackbarHostState, private val skipPadding: Boolean) {

    @Composable
    operator fun invoke() {
        // With skipPadding the host gets the bare Modifier; otherwise the Modifier passes through
        // navigationBarsPadding first.
        SnackbarHost(
            snackbarHostState,
            if (skipPadding) Modifier else Modifier.navigationBarsPadding(),
            VmUiScaffoldComposables.contentLambda2
        )
    }
}
