/*
 * Builds a bottom sheet with a title row between the pull handle and the caller's content, reusing
 * the shared sheet layout.
 */
package bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ui.kit.input.AppTheme
import ui.kit.input.title2

@Composable
fun BottomSheetWithTitle(
    title: Int,
    content: @Composable ColumnScope.() -> Unit
) {
    BottomSheetLayout {
        // title is a string resource ID resolved here; the text spans the full width with 16dp
        // bottom padding, so the content starts 16dp below it.
        Text(
            text = stringResource(title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, bottom = 16.dp),
            style = AppTheme.Typography.title2(),
        )
        content()
    }
}
