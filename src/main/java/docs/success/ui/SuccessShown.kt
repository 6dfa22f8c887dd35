/*
 * Shows a full-screen success confirmation: a centered column with an icon, a title and a grey
 * description, and an OK button pinned to the bottom. Tapping the button only calls onOkClicked;
 * the composable keeps no state of its own.
 */
package docs.success.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import resources.DrawableRes
import resources.StringRes
import ui.kit.input.AppTheme
import ui.kit.input.body
import ui.kit.input.textGrey
import ui.kit.input.title2
import ui.uikit.Primary
import androidx.compose.material3.Text

@Composable
fun SuccessShown(
    onOkClicked: () -> Unit
) {
    // The Box lets the button be placed at the bottom independently of the centered column, drawn
    // over the same area rather than stacked below it.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription leaves the icon out of accessibility services, so the
            // title text carries the meaning.
            Image(
                imageVector = ImageVector.vectorResource(DrawableRes.ic_ok),
                contentDescription = null,
                modifier = Modifier.size(96.dp)
            )
            Text(
                text = stringResource(StringRes.emc_signed_documents_success_title),
                modifier = Modifier.padding(top = 16.dp),
                style = AppTheme.Typography.title2()
            )
            // The 32dp side padding keeps the centered description off the screen edges.
            Text(
                text = stringResource(StringRes.emc_signed_documents_success_desc),
                modifier = Modifier.padding(start = 32.dp, top = 32.dp, end = 32.dp),
                textAlign = TextAlign.Center,
                style = AppTheme.Typography.body(AppTheme.Colors.textGrey())
            )
        }
        // Box reserves no space for this Row, so tall content in the column can sit under the
        // button.
        Row(
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            // Each click is forwarded to onOkClicked, and the padding holds the button 16dp from
            // the sides and bottom.
            AppTheme.Buttons.Primary(
                text = stringResource(StringRes.ok),
                padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
                onClick = { onOkClicked.invoke() }
            )
        }
    }
}
