/*
 * Collects the view model's effects with a BottomSheetContentCollector built from the sheet
 * visibility value, dismiss state and sheet state.
 */
package selecttime

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.focus.order.g_2
import androidx.compose.material3.SheetState
import viewmodel.BaseViewModel

class BottomSheetCollector constructor(
    private val viewModel: BaseViewModel,
    private val sheetVisibility: g_2,
    private val dismissState: MutableState<Any?>,
    private val sheetState: SheetState
) {
    suspend fun run(scope: CoroutineScope) {
        // The collector is built once per run call and suspends run while effects are being
        // collected.
        viewModel.effects.collect(
            BottomSheetContentCollector(
                sheetVisibility,
                dismissState,
                sheetState
            )
        )
    }
}
