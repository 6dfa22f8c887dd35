/*
 * Draws a screen that asks the user to sign in with ESIA. It shows a title, an explanation text
 * and a secondary button, stacked top to bottom and starting below the status bar. The button
 * shows the shared icon-and-label content. It is disabled while state.isInProgress is true;
 * otherwise a tap calls onAuthClicked. The screen only reads state and never changes it, so the
 * caller must update isInProgress when sign-in starts and ends.
 */
package esia.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.statusBarsPadding
import esia.auth2.EsiaAuthState
import ui.kit.input.AppTheme
import ui.kit.input.body
import ui.kit.input.title2
import ui.uikit.ButtonContent
import ui.uikit.SecondaryButton
import app.ui.state.CtaButtonState
import wu.StringRes

@Composable
fun EsaiAuth(state: EsiaAuthState, onAuthClicked: () -> Unit) {
    Column(
        modifier = Modifier.statusBarsPadding()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // This one spacing value, converted with .dp, sets the start, top and end padding of both
        // texts and the button content; no bottom padding is applied.
        val dp = 16f

        Text(
            modifier = Modifier.padding(start = dp.dp, top = dp.dp, end = dp.dp),
            text = stringResource(StringRes.esia_auth_required),
            style = AppTheme.AppThemeTypography.title2(),
        )

        Text(
            modifier = Modifier.padding(start = dp.dp, top = dp.dp, end = dp.dp),
            text = stringResource(StringRes.you_need_esia_auth_to_use_telemed),
            style = AppTheme.AppThemeTypography.body(),
        )

        AppTheme.Button.SecondaryButton(
            content = remember { ButtonContent.Slot(EsaiAuthComposables.content) },
            contentPadding = PaddingValues(start = dp.dp, top = dp.dp, end = dp.dp),
            state = if (state.isInProgress) CtaButtonState.Disabled else CtaButtonState.Enabled,
            onClick = onAuthClicked,
        )
    }
}
