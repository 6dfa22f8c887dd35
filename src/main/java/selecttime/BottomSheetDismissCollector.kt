package selecttime

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SheetState as m3_2

class BottomSheetDismissCollector constructor(
    private val sheetState: m3_2
) {

    suspend fun run(scope: CoroutineScope) {
        // Suspends the calling coroutine for as long as sheetState.hide runs.
        sheetState.hide()
    }
}
