package app.navigation.scaffold

import v0.m3_2

/**
 * Makes the same sheetState.k() call that VmSheetCollectJob makes on Dismiss.
 */
internal class SheetSettleJob(private val sheetState: m3_2) {
    suspend operator fun invoke() {
        sheetState.k()
    }
}
