package app.navigation.scaffold

import androidx.compose.material3.SheetState as m3_2

/**
 * Makes the same sheetState.hide() call that VmSheetCollectJob makes on Dismiss.
 */
internal class SheetSettleJob(private val sheetState: m3_2) {
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
