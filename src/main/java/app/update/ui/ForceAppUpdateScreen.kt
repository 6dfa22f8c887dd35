/*
 * Shows a full-screen, non-dismissible prompt to update the app: an illustration, a centered title
 * and description, and one button at the bottom that calls openPlayStore with the app's own
 * package name. Back presses are intercepted, so the button is the only way forward from this
 * screen. It takes no parameters and holds no state; all text and the image come from resources.
 */
package app.update.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import app.update.R
import app.resources.StringRes
import ui.kit.input.AppTheme
import ui.kit.input.body
import ui.kit.input.title1
import ui.uikit.Primary

@Composable
fun ForceAppUpdateScreen() {
    Column(
        modifier = Modifier
            .systemBarsPadding()
            .padding(vertical = 24.dp)
    ) {
        // Back presses are swallowed: the update is mandatory
        BackHandler { }

        // Weight 1f gives this column all the height left after the button, which keeps the button
        // at the bottom and centers the illustration and text in the rest.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // heightIn caps the height before fillMaxHeight applies, so this spacer pushes the
            // content down by at most 40dp and shrinks when less height remains.
            Spacer(modifier = Modifier
                .heightIn(max = 40.dp)
                .fillMaxHeight())
            Image(
                painter = painterResource(id = R.drawable.illustration_update_force),
                contentDescription = null
            )
            Text(
                text = stringResource(StringRes.app_update_force_title),
                modifier = Modifier
                    .padding(top = 32.dp)
                    .padding(horizontal = 32.dp),
                textAlign = TextAlign.Center,
                style = AppTheme.Typography.title1()
            )
            Text(
                text = stringResource(StringRes.app_update_force_description),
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
        // The context is read here during composition because LocalContext.current cannot be read
        // inside the non-composable onClick lambda, which captures it instead.
        val context = LocalContext.current
        AppTheme.Button.Primary(
            text = stringResource(StringRes.app_update_cta_button_android),
            onClick = { context.openPlayStore(context.packageName) }
        )
    }
}
