/*
 * Lays out a placeholder screen: a navigation bar, then a centered icon with an optional subtitle
 * and a title, and an optional button at the bottom. StubScreenLayout adds the status-bar inset,
 * white background and bar, then passes the rest of its arguments unchanged to StubScreenContent.
 * The content splits its height between a weighted box holding the centered group and the button
 * area below it. Only ButtonState.Visible draws a button; otherwise the box fills the whole
 * height.
 */
package app.ui.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.navigation4.NavigationBar
import app.navigation4.NavigationBarButton
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.statusBarsPadding
import ui.kit.input.AppTheme
import ui.kit.input.body
import ui.kit.input.title1
import ui.kit.input.white
import ui.uikit.Primary
import ui.uikit.SecondaryTextButton

@Composable
internal fun StubScreenLayout(
    navigationTitleRes: Int,
    iconRes: Int,
    subtitleRes: Int?,
    titleRes: Int,
    buttonState: ButtonState,
    navigationButton: NavigationBarButton,
    content: @Composable RowScope.() -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxSize().statusBarsPadding()
            .background(AppTheme.AppThemeShapes.white())
    ) {
        // content becomes the bar's actions; with the default empty lambda the bar shows no
        // actions.
        NavigationBar(
            title = stringResource(navigationTitleRes),
            navigationButton = navigationButton,
            actions = content
        )

        StubScreenContent(
            iconRes = iconRes,
            subtitleRes = subtitleRes,
            titleRes = titleRes,
            buttonState = buttonState,
        )
    }
}

@Composable
internal fun StubScreenContent(
    iconRes: Int,
    subtitleRes: Int?,
    titleRes: Int,
    buttonState: ButtonState,
) {
    // One spacing value, used as dp, for the group's bottom padding, the subtitle's top gap, the
    // title's side padding and the title's top gap when no subtitle is shown.
    val verticalSpacing = 32f

    Column(
        modifier = Modifier
            .background(AppTheme.AppThemeShapes.white())
            .fillMaxSize()
    ) {
        // weight(1f) gives this box all height left over after the button and spacer, which keeps
        // the button at the bottom of the column.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize()
        ) {
            // Centering includes this 32dp bottom padding, so the visible group sits 16dp (half of
            // 32dp) above the box's true center.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(bottom = verticalSpacing.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                )

                // With a null subtitleRes nothing is drawn here, and the title below takes the
                // larger top gap.
                subtitleRes?.let {
                    Text(
                        text = stringResource(it),
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .padding(top = verticalSpacing.dp),
                        textAlign = TextAlign.Center,
                        style = AppTheme.AppThemeColors.title1(),
                    )
                }

                // Title top gap is 32dp from the icon when there is no subtitle, and 16dp from the
                // subtitle otherwise.
                Text(
                    text = stringResource(titleRes),
                    modifier = Modifier
                        .padding(horizontal = verticalSpacing.dp)
                        .padding(
                            top = if (subtitleRes == null) {
                                verticalSpacing.dp
                            } else {
                                16.dp
                            }
                        ),
                    textAlign = TextAlign.Center,
                    style = AppTheme.AppThemeColors.body()
                )
            }
        }

        if (buttonState is ButtonState.Visible) {
            // isPrimaryButton picks the filled primary style; false gives the secondary text
            // button. Both get the same text and click handler.
            if (buttonState.isPrimaryButton) {
                AppTheme.Buttons.Primary(
                    text = stringResource(buttonState.buttonTextId),
                    onClick = buttonState.onButtonClicked
                )
            } else {
                AppTheme.Buttons.SecondaryTextButton(
                    text = stringResource(buttonState.buttonTextId),
                    onClick = buttonState.onButtonClicked
                )
            }

            // Keeps 16dp between the button and the bottom edge of the column.
            Spacer(
                modifier = Modifier.height(16.dp)
            )
        }
    }
}
