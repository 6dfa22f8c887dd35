/*
 * Draws a screen's top bar: a coloured box padded below the status bar, holding a 56dp Material 3
 * TopAppBar with an optional title, a navigation icon picked from NavigationBarButton, the
 * caller's actions and an optional bottom divider. Both overloads pass their arguments straight to
 * the main NavigationBar. closeButton and backButton remember a button per click lambda, and
 * buttonHidden returns Hidden. The mode in PresentationModeStore decides whether any icon shows
 * and, through prepareBackClickHandler, where a Back tap goes.
 */
package app.navigation4

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.presentation.PresentationMode
import app.presentation.PresentationModeStore
import ui.kit.input.AppTheme
import ui.kit.input.*
import androidx.compose.foundation.layout.statusBarsPadding

/**
 * Callers name the bar through one holder or another (AppTheme.Kit.Bars, a style, a colour); every
 * such call draws the same bar.
 */
@Composable
fun Any.NavigationBar(
    title: String? = null,
    navigationButton: NavigationBarButton,
    showDivider: Boolean = true,
    actions: @Composable RowScope.() -> Unit = {},
) = app.navigation4.NavigationBar(title, navigationButton, showDivider, actions)

/** The same bar called with a style holder first and its button as navigationIcon. */
@Composable
fun NavigationBar(
    style: Any?,
    title: String? = null,
    navigationIcon: NavigationBarButton,
    showDivider: Boolean = true,
    actions: (@Composable RowScope.() -> Unit)? = null,
    isDarkBackground: Boolean = false,
) = NavigationBar(title, navigationIcon, showDivider, actions ?: {}, isDarkBackground)

/**
 * Every overload ends here. isDarkBackground makes the bar black with a white title, and otherwise
 * white with a black title; the icon always takes the accent colour.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NavigationBar(
    title: String? = null,
    navigationButton: NavigationBarButton,
    showDivider: Boolean = true,
    actions: @Composable RowScope.() -> Unit = {},
    isDarkBackground: Boolean = false,
) {
    val theme = AppTheme.AppThemeShapes
    // One colour fills both the outer box and the TopAppBar container, so the strip under the
    // status bar matches the bar.
    val barColor = if (isDarkBackground) theme.black() else theme.white()
    // The background is applied before statusBarsPadding, so the colour reaches under the status
    // bar while the content starts below it.
    Box(
        modifier = Modifier
            .background(color = barColor)
            .statusBarsPadding(),
    ) {

        // The fixed 56dp height is the area the divider is aligned in, so the divider sits on the
        // bar's lower edge.
        Box(
            Modifier.height(56.dp),
            contentAlignment = Alignment.Center
        ) {
            TopAppBar(
                title = {
                    title?.let {
                        // With a null title the slot stays empty.
                        Text(
                            text = it,
                            style = AppTheme.AppThemeColors.title1(),
                        )
                    }
                },
                navigationIcon = {
                    val currentPresentation = PresentationModeStore.current
                    if (currentPresentation != PresentationMode.PagedPresentationMode.AsFirstScreen) {
                        // This runs only when the mode is not AsFirstScreen; on a first screen no
                        // icon is drawn, whatever button was passed.
                        when (navigationButton) {
                            // Hidden draws nothing in the icon slot.
                            NavigationBarButton.Hidden -> Unit
                            is NavigationBarButton.Back -> IconButton(
                                onClick = prepareBackClickHandler(
                                    remember(navigationButton) { { navigationButton.onClick() } }
                                )
                            ) {
                                // For Back, the tap goes through a lambda remembered per button
                                // and then through prepareBackClickHandler, so in AsNextScreen
                                // mode it reaches the activity's dispatcher instead of onClick.
                                Icon(
                                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                    contentDescription = "back",
                                )
                            }

                            is NavigationBarButton.Close -> IconButton(navigationButton.onClick) {
                                // Close calls its onClick directly in every mode.
                                Icon(Icons.Filled.Close, contentDescription = "close")
                            }
                        }
                    }
                },
                actions = actions,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = barColor,
                    navigationIconContentColor = theme.accent(),
                    titleContentColor = if (isDarkBackground) theme.white() else theme.black()
                )
            )
            if (showDivider) {
                // It is declared after the TopAppBar, so this 1dp full-width line is drawn over
                // the bar's bottom.
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(color = theme.disabledGray50Alpha())
                        .align(Alignment.BottomCenter)
                )
            }

        }
    }
}

/**
 * The same lambda yields the same Close object across recompositions, and a new lambda yields a
 * new one.
 */
@Composable
fun closeButton(onClick: () -> Unit) = remember(onClick) {
    return@remember NavigationBarButton.Close(onClick = onClick)
}

/**
 * A stable Back instance keeps the wrapper remembered in NavigationBar, and so the handler built
 * from it, from being rebuilt on every recomposition.
 */
@Composable
fun backButton(onClick: () -> Unit) = remember(onClick) {
    return@remember NavigationBarButton.Back(onClick = onClick)
}

/**
 * Hidden is one shared value, so there is nothing to remember.
 */
@Composable
fun buttonHidden() = NavigationBarButton.Hidden

@Composable
fun prepareBackClickHandler(
    localHandler: () -> Unit,
): () -> Unit {
    val presentationMode = PresentationModeStore.current
    // The cast throws ClassCastException when the local context is not a ComponentActivity, so
    // this must be called inside one.
    val activity = LocalContext.current as ComponentActivity

    // Keyed on the mode, activity and localHandler, so a change to any of them gives a new handler.
    return remember(presentationMode, activity, localHandler) {
        // When shown as the next screen, back goes to the activity's dispatcher instead of the local handler.
        val isNetNavigationExitFromScreen =
            presentationMode == PresentationMode.PagedPresentationMode.AsNextScreen

        // The mode is tested once when the handler is built; each click only reads the captured
        // flag.
        return@remember {
            if (isNetNavigationExitFromScreen) {
                // In AsNextScreen mode a tap calls the dispatcher and never runs localHandler.
                activity.onBackPressedDispatcher.onBackPressed()
            } else {
                // In every other mode the tap runs the button's own handler.
                localHandler()
            }
        }
    }
}
