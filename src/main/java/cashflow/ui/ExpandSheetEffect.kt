/*
 * Wraps expanding the given sheet in a suspend lambda for the caller to invoke.
 */
package cashflow.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal fun ExpandSheetEffect(sheetState: SheetState) = suspend {
    sheetState.expand()
}
