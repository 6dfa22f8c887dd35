package selecttime

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SheetState

class BottomSheetDismissCollector constructor(
    private val sheetState: SheetState
) {

    suspend fun run(scope: CoroutineScope) {
        // Suspends the calling coroutine for as long as sheetState.hide runs.
        sheetState.hide()
    }
}
