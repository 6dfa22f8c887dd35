/*
 * A callable that starts a coroutine in the given scope, running SheetSettleJob on the sheet
 * state.
 */
package app.navigation.scaffold

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
private class LaunchSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState
) : () -> Unit {
    override fun invoke() {
        // Returns at once, and the job ends if the scope is cancelled.
        scope.launch { SheetSettleJob(sheetState) }
    }
}
