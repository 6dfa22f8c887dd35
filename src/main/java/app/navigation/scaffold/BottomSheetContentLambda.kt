/*
 * Draws the bottom sheet body: a themed Box whose vertical padding comes from the sheet's height
 * constraint minus the sheet offset. It draws ReferralTypeLayout only once the form state is
 * Ready.
 */
package app.navigation.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.booking.state2.FormEvent
import ui.kit.input.AppTheme
import ui.kit.input.white
import viewmodel.BaseViewModel

private class BottomSheetContentLambda(
    private val sheetMetrics: BoxWithConstraintsScope,
    private val sheetOffset: Dp,
    private val viewModel: BaseViewModel,
    private val formState: FormEvent.Content
) {
    @Composable
    fun content(sheetScope: ColumnScope) {
        // Padding is maxHeight minus sheetOffset on both top and bottom: 600dp minus 200dp gives
        // 400dp each, so sheetOffset must not exceed maxHeight, because Compose padding rejects
        // negative values.
        Box(
            modifier = Modifier
                .background(white(AppTheme.AppThemeShapes.background))
                .padding(
                    vertical = sheetMetrics.maxHeight - sheetOffset
                )
                .navigationBarsPadding(),
            contentAlignment = Alignment.TopStart
        ) {
            (formState as? FormEvent.Content.Ready)?.let {
                // Keyed on viewModel, so recompositions reuse one handler until the view model
                // changes.
                val onTypeTitleSelected = remember(viewModel) { TypeTitleHandler(viewModel as FormEvent) }
                ReferralTypeLayout(
                    types = it.typeTitle,
                    onTypeTitleSelected = onTypeTitleSelected
                )
            }
        }
    }
}
