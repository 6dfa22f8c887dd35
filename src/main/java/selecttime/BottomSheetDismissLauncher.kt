/*
 * Hides the sheet in a new coroutine launched in the held scope, so invoke returns without
 * waiting.
 */
package selecttime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.SheetState

class BottomSheetDismissLauncher constructor(
    private val scope: CoroutineScope,
    private val sheetState: SheetState
) {

    operator fun invoke() {
        scope.launch {
            BottomSheetDismissCollector(sheetState).run(this)
        }
    }
}
