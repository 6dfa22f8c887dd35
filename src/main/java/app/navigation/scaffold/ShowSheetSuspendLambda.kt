/*
 * Exposes showing the sheet as a suspend call.
 */
package app.navigation.scaffold

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
private class ShowSheetSuspendLambda(private val sheetState: SheetState) {
    suspend fun showSheet() {
        // Suspends until the show animation finishes.
        sheetState.show()
    }
}
