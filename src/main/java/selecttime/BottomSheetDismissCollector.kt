package selecttime

import kotlinx.coroutines.CoroutineScope
import v0.m3_2

class BottomSheetDismissCollector constructor(
    private val sheetState: m3_2
) {

    suspend fun run(scope: CoroutineScope) {
        // Suspends the calling coroutine for as long as sheetState.k runs.
        sheetState.k()
    }
}
