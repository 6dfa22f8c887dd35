/*
 * Shows a prompt with a 96 dp service icon and a centred description in the middle of the screen,
 * plus a primary button at the bottom centre that calls onCheckClicked. The Box stacks the centred
 * Column and the bottom-aligned Row independently, so the button keeps its place whatever length
 * the text has.
 */
package app.talnoren.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.uikit.Primary
import icons.IconSets
import res.StringRes
import ui.kit.input.AppTheme
import ui.kit.input.body

@Composable
fun ScreenShown(onCheckClicked: () -> Unit) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // fillMaxSize makes the Column take the Box's full incoming constraints, and because the
        // Box has no size of its own, this is what gives the Box its full-screen size.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The null content description marks the icon as decorative to accessibility services.
            Image(
                ImageVector.vectorResource(IconSets.ic_gos_services),
                null,
                modifier = Modifier
                    .size(96.dp)
            )
            // The 32 dp side padding narrows the width the centred text wraps in, and the top
            // padding separates it from the icon.
            Text(
                text = stringResource(id = StringRes.emc_signed_documents_esia_desc),
                modifier = Modifier.padding(
                    start = 32.dp,
                    top = 32.dp,
                    end = 32.dp
                ),
                style = AppTheme.Typography.body(),
                textAlign = TextAlign.Center,
            )
        }
        Row(
            modifier = Modifier.align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The spacing comes from PaddingValues passed to the button, which keeps it 16 dp from
            // the sides and the bottom edge.
            AppTheme.Buttons.Primary(
                text = stringResource(id = StringRes.emc_signed_documents_esia_button),
                padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
                onClick = onCheckClicked,
            )
        }
    }
}
