/*
 * Plain callback that expands the sheet by launching a coroutine in the given scope, because
 * expand suspends.
 */
package doctor.profile.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetExpandAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch { sheetState.expand() }
    }
}
