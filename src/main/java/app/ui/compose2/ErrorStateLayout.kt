/*
 * Builds full-screen error screens with a retry action. ErrorStateLayout fills the screen with
 * white, centres a title, an illustration and a description, and pins a retry button to the
 * bottom. ErrorStateWithToolbarLayout places a navigation bar above that same layout. onRetry is
 * passed through unchanged to the button, and the system bar controller receives a single
 * setLightStatusBarIcons(true) call each time the layout enters composition.
 */
package app.ui.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.R.drawable as DrawableRes
import app.ui.R.string as StringRes
import ui.kit.input.AppTheme
import ui.kit.input.white
import ui.kit.input.title1
import ui.kit.input.body
import ui.systembars.SystemBarsController
import ui.systembars.rememberSystemBarsController
import ui.uikit.SecondaryTextButton
import app.navigation4.NavigationBar
import app.navigation4.NavigationBarButton
import app.navigation4.backButton
import app.navigation4.buttonHidden

/**
 * Callers can pass their own SystemBarsController. Otherwise one comes from
 * rememberSystemBarsController, which is created for this composition.
 */
@Composable
fun ErrorStateLayout(
    systemBarsController: SystemBarsController = rememberSystemBarsController(),
    onRetry: () -> Unit
) {
    Box(
        modifier = Modifier
            .background(AppTheme.Colors.white())
            .fillMaxSize()
            .navigationBarsPadding()
    ) {
        // The constant key means the effect runs once when the layout enters composition and is
        // not relaunched on recomposition. It runs again only after the layout leaves and
        // re-enters.
        LaunchedEffect(true) {
            systemBarsController.setLightStatusBarIcons(true)
        }
        // The centred block and the bottom button are siblings in the outer Box, each placed by
        // its own align. Because of this, the button's position does not depend on the block's
        // height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(StringRes.telemed_error_title),
                    style = AppTheme.Typography.title1(),
                    modifier = Modifier
                        .padding(bottom = 32.dp)
                )
                // A null contentDescription leaves the illustration out of accessibility output,
                // so the two texts carry the message.
                Image(
                    painter = painterResource(DrawableRes.uikit_illustration_something_went_wrong),
                    contentDescription = null
                )
                Text(
                    text = stringResource(StringRes.telemed_error_desc_mobile),
                    style = AppTheme.Typography.body(),
                    modifier = Modifier
                        .padding(top = 32.dp)
                )
            }
        }
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SecondaryTextButton(
                text = stringResource(StringRes.update),
                onClick = onRetry
            )
            // The spacer keeps the button 16 dp above the bottom edge, which the outer Box has
            // already lifted clear of the navigation bars.
            Spacer(
                modifier = Modifier
                    .height(16.dp)
            )
        }
    }
}

/**
 * A null onBack shows buttonHidden() in place of a back button, and a null title is passed
 * straight to NavigationBar. The inner layout always uses its default system bar controller, so
 * this wrapper cannot inject one.
 */
@Composable
fun ErrorStateWithToolbarLayout(
    title: String? = null,
    onRetry: () -> Unit,
    onBack: (() -> Unit)?
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NavigationBar(
            style = AppTheme.colors,
            title = title,
            navigationIcon = onBack?.let { backButton(it) } ?: buttonHidden(),
        )
        // Column measures children in order. The fillMaxSize of the inner layout therefore fills
        // only the height left under the navigation bar.
        ErrorStateLayout(
            onRetry = onRetry
        )
    }
}
