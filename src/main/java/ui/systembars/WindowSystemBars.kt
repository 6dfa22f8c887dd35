/*
 * Applies system bar colours and icon appearance to the window that hosts a Compose view. The
 * controller is built from the view and its dialog or activity window. With no window found,
 * colour calls do nothing, and icon calls do nothing too, because the insets controller exists
 * only with a window. A separate composable sets only the status bar icons from whether the
 * background is dark.
 */
package ui.systembars

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Общая обертка над установкой color для [window]
 */
private class WindowSystemBars(
    private val view: View,
    private val window: Window?,
) : SystemBarsController {

    /**
     * Null exactly when window is null, which turns every icon setting into a no-op.
     */
    private val insetsController: WindowInsetsControllerCompat? =
        window?.let { WindowCompat.getInsetsController(it, view) }

    override fun setNavigationBarColor(
        color: Color,
        darkIcons: Boolean,
        navigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        // Icons are set first because the check below reads this appearance back.
        setLightNavigationBarIcons(darkIcons)
        setNavigationBarContrastEnforced(navigationBarContrastEnforced)
        window?.run {
            val colorToSet = when {
                // If dark icons were asked for but the readback does not show them applied, the
                // colour passes through transformColorForLightContent first. A null controller
                // counts as not applied. Otherwise the colour is used as given.
                darkIcons && this@WindowSystemBars.insetsController?.isAppearanceLightNavigationBars != true ->
                    transformColorForLightContent(color).toArgb()

                else -> color.toArgb()
            }
            navigationBarColor = colorToSet
        }
    }

    override fun setLightStatusBarIcons(value: Boolean) {
        insetsController?.isAppearanceLightStatusBars = value
    }

    override fun setSystemBarsColor(color: Color, darkIcons: Boolean) {
        setLightStatusBarIcons(darkIcons)
        window?.statusBarColor = color.toArgb()
        // Contrast enforcement and the colour transform take the interface defaults: true and
        // defaultTransformColorForLightContent.
        setNavigationBarColor(color, darkIcons)
    }

    private fun setNavigationBarContrastEnforced(value: Boolean) {
        // isNavigationBarContrastEnforced exists only from API 29, so on older versions the value
        // is dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window?.isNavigationBarContrastEnforced = value
        }
    }

    private fun setLightNavigationBarIcons(value: Boolean) {
        insetsController?.isAppearanceLightNavigationBars = value
    }
}

/** Controller for the window this composition is shown in (a dialog's window inside a dialog). */
@Composable
fun rememberSystemBarsController(): SystemBarsController {
    val view = LocalView.current
    // Inside a dialog, the view's parent provides the dialog window. Otherwise the activity is
    // found by unwrapping the view's context.
    val window = (view.parent as? DialogWindowProvider)?.window ?: view.context.findActivity()?.window
    // A new controller is built only when the view or the resolved window changes.
    return remember(view, window) { WindowSystemBars(view, window) }
}

/**
 * Follows ContextWrapper base contexts until it reaches an Activity. Returns null if the chain
 * ends in any other Context.
 */
private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/** Sets this window's status bar icons for the screen's background: dark icons over a light one. */
@Composable
fun SystemBarsController(isDarkBackground: Boolean) {
    val controller = rememberSystemBarsController()
    // SideEffect runs after every successful composition, so the latest isDarkBackground is the
    // one applied.
    SideEffect { controller.setLightStatusBarIcons(!isDarkBackground) }
}
