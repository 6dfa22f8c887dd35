/*
 * Shows the terms as a full screen: a navigation bar with a back button, a scrolling HTML body and
 * an OK button on a raised panel at the bottom. Both the back button and OK call onBackClicked, so
 * closing the screen is left entirely to the caller.
 */
package appointment.confirm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation4.NavigationBar
import app.navigation4.backButton
import app.navigation4.prepareBackClickHandler
import app.ui.compose2.HtmlText
import app.ui.compose2.CtaButtonOnElevatedPanel as ctaButtonOnElevatedPanel
import app.ui.state.CtaButtonState
import resources.StringRes
import resources.StyleRes
import ui.kit.input.AppTheme

@Composable
fun ViewTerms(termsTextHtml: String, onBackClicked: () -> Unit) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        NavigationBar(
            title = stringResource(StringRes.offer),
            navigationButton = backButton(prepareBackClickHandler(onBackClicked))
        )
        // weight(1f) gives the body only the height left between the bar and the bottom panel, so
        // the text scrolls inside that space and the OK button stays visible.
        HtmlText(
            htmlText = termsTextHtml, modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            // The trailing block calls setTextAppearance on its receiver, applying the
            // UiKit_BodyBig style to the rendered HTML text.
            setTextAppearance(StyleRes.UiKit_BodyBig)
        }

        // The button is always enabled and reuses onBackClicked, acting as a second way to leave.
        ctaButtonOnElevatedPanel(stringResource(StringRes.ok), CtaButtonState.Enabled, onBackClicked)
    }
}
