/*
 * Shows an error row for a list that failed to load. The row holds a centred message, a primary
 * retry button that calls onRetryClicked, and 16 dp of space below.
 */
package ui.kit.input

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.uikit.Primary
import resources.R

@Composable
fun PaginationErrorListItem(
    onRetryClicked: () -> Unit
) {
    Column(
        modifier = Modifier
    ) {
        // Only the message is centred horizontally, and the button keeps the Column's default
        // start alignment.
        Text(
            stringResource(R.string.list_load_error),
            modifier = Modifier
                .padding(vertical = 16.dp)
                .align(Alignment.CenterHorizontally),
            style = AppTheme.AppThemeColors.main14(),
        )
        AppTheme.Buttons.Primary(
            text = stringResource(R.string.list_load_error_retry),
            onClick = onRetryClicked
        )
        // The trailing spacer keeps the button apart from whatever follows this row in the list.
        Spacer(
            modifier = Modifier.height(16.dp)
        )
    }
}
