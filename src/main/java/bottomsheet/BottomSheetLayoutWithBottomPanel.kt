/*
 * Lays out sheet content with a panel pinned to its bottom edge, inside the shared handle-topped
 * sheet layout. The panel reports its measured height into state that becomes bottom padding on
 * the content, so the content's end is not hidden behind the panel.
 */
package bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged

import app.ui.compose2.ElevatedPanel

import compose.ext.toDpFromInt

@Composable
fun BottomSheetLayoutWithBottomPanel(
    sheetContent: @Composable () -> Unit,
    elevatedPanelContent: @Composable () -> Unit
) {
    BottomSheetLayout {
        Box(
            modifier = Modifier,
        ) {
            // Height of the panel in pixels, used to keep the sheet content clear of it
            var panelHeight by remember { mutableIntStateOf(0) }
            // The padding starts at zero, so the first frame can draw content under the panel;
            // once onSizeChanged reports, say, 120 px, recomposition sets the padding to
            // toDpFromInt(120).
            Box(
                modifier = Modifier
                    .padding(bottom = toDpFromInt(panelHeight))
            ) {
                sheetContent()
            }
            // Declared after the content, so it draws above it in the Box; onSizeChanged runs
            // again whenever the panel resizes, keeping the padding in step.
            ElevatedPanel(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .onSizeChanged { panelHeight = it.height },
                content = { elevatedPanelContent() }
            )
        }
    }
}
