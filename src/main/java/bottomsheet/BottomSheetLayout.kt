/*
 * Wraps bottom sheet content in a column topped by a strip holding a pull-handle image, so sheets
 * built on it share one header, with the caller's content added below it in the same column.
 */
package bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import res.DrawableRes

@Composable
fun BottomSheetLayout(
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier,
    ) {
        // The fixed 32dp height keeps the header space constant whatever the drawable's size, and
        // the image's 10dp top padding places the handle inside it.
        Box(
            modifier = Modifier.height(32.dp),
        ) {
            Image(
                painter = painterResource(DrawableRes.bg_bottom_sheet_dialog_pull),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
            )
        }

        // Runs in the ColumnScope, so the caller's content stacks below the handle strip and can
        // use column modifiers.
        content()
    }
}
