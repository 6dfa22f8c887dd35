/*
 * Shows an optional update prompt laid out like the forced one, with its own illustration and
 * texts, but with two buttons: a primary one that calls openPlayStore with the app's own package
 * name and a secondary one that lets the user skip. Skipping asks the injected router to navigate
 * back. No BackHandler is installed, so the system back press also leaves the screen. It takes no
 * parameters and keeps no state.
 */
package app.update.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.extensions.openPlayStore
import app.nav.navigationInject
import app.update.R
import app.resources.StringRes
import ui.kit.input.AppTheme
import ui.kit.input.body
import ui.kit.input.title1
import ui.uikit.Primary
import ui.uikit.SecondaryButton

@Composable
fun SoftAppUpdateScreen() {
    Column(
        modifier = Modifier
            .systemBarsPadding()
            .padding(vertical = 24.dp)
    ) {
        // Weight 1f makes this column take the height left over by both buttons, so they stay
        // stacked at the bottom while the content centers above them.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Capped at 104dp rather than 40dp, this spacer shifts the content lower than on the
            // forced screen when the height allows.
            Spacer(modifier = Modifier
                .heightIn(max = 104.dp)
                .fillMaxHeight())
            Image(
                painter = painterResource(id = R.drawable.illustration_update_soft),
                contentDescription = null
            )
            Text(
                text = stringResource(StringRes.app_update_soft_title),
                modifier = Modifier
                    .padding(top = 32.dp)
                    .padding(horizontal = 32.dp),
                textAlign = TextAlign.Center,
                style = AppTheme.Typography.title1()
            )
            Text(
                text = stringResource(StringRes.app_update_soft_description),
                modifier = Modifier.padding(
                    top = 16.dp,
                    bottom = 20.dp,
                    start = 32.dp,
                    end = 32.dp
                ),
                textAlign = TextAlign.Center,
                style = AppTheme.Typography.body()
            )
        }
        val context = LocalContext.current
        AppTheme.Button.Primary(
            text = stringResource(StringRes.app_update_cta_button_android),
            onClick = { context.openPlayStore(context.packageName) }
        )
        // The router is obtained during composition and captured by the skip lambda, the same way
        // the context is captured for the update button.
        val router = navigationInject()
        AppTheme.Button.SecondaryButton(
            stringResource(StringRes.app_update_skip_button),
            padding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp),
            onClick = { router.navigateBack() }
        )
    }
}
