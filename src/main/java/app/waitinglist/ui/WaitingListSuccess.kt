/*
 * Declared as a ColumnScope extension, so it must be called inside a Column and adds its title,
 * description, image and OK button to that column instead of wrapping them in its own layout. The
 * only interaction is the OK button, which calls onOkClicked.
 */
package app.waitinglist.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.R
import ui.kit.input.UiKit
import ui.kit.input.input
import ui.kit.input.title2
import ui.uikit.Primary

@Composable
fun ColumnScope.WaitingListSuccess(
    onOkClicked: () -> Unit,
) {
    Text(
        text = stringResource(R.string.appointment_waiting_list_success_title),
        style = UiKit.Texts.title2(),
        modifier = Modifier
            .padding(horizontal = 16.dp),
    )
    Text(
        text = stringResource(R.string.appointment_waiting_list_success_desc),
        style = UiKit.Texts.input(),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
    )
    // align(CenterHorizontally) is available only through the ColumnScope receiver, and the null
    // contentDescription marks the image as decorative for accessibility services.
    Image(
        painterResource(R.drawable.ic_ok),
        contentDescription = null,
        modifier = Modifier
            .padding(vertical = 32.dp)
            .align(Alignment.CenterHorizontally),
    )
    // No top padding is set here because the image's 32dp vertical padding already separates them.
    UiKit.Buttons.Primary(
        text = stringResource(R.string.ok),
        padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
        onClick = onOkClicked,
    )
}
