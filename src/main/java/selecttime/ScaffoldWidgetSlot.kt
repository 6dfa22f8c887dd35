package selecttime

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import e0.b1_2
import scaffold.DefaultSnackbar

class ScaffoldWidgetSlot constructor(private val snackbarHostState: SnackbarHostState, private val skipPadding: Boolean) {

    @Composable
    operator fun invoke() {
        // With skipPadding the host gets the bare Modifier; otherwise the Modifier passes through
        // b1_2.b first.
        SnackbarHost(
            snackbarHostState,
            if (skipPadding) Modifier else b1_2.b(Modifier),
            DefaultSnackbar.content
        )
    }
}
