package app.navigation.scaffold

import androidx.compose.material3.SheetState

/**
 * Makes the same sheetState.hide() call that VmSheetCollectJob makes on Dismiss.
 */
internal class SheetSettleJob(private val sheetState: SheetState) {
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
