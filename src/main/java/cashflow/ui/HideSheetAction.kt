/*
 * Returns a click callback that starts the sheet hide animation in the given scope. It returns at
 * once, without waiting for the hide to finish.
 */
package cashflow.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal fun HideSheetAction(
    scope: CoroutineScope,
    sheetState: SheetState,
): () -> Unit = { scope.launch { HideSheetEffect(sheetState).invoke() } }
