/*
 * Makes a window draw edge to edge and colors its system bars, transparent by default.
 */
package app.ui.util2

import android.graphics.Color
import android.os.Build
import android.view.Window
import androidx.core.content.ContextCompat
import app.uikit.R
import androidx.core.view.WindowCompat

fun Window.setWindowColors(
    statusBarColor: Int = Color.TRANSPARENT,
    navigationBarColor: Int = Color.TRANSPARENT,
    navigationBarDividerColor: Int = ContextCompat.getColor(context, R.color.uikit_disabled_gray_50_alpha)
) {
    // Lets content lay out behind the system bars, so transparent bars show it.
    WindowCompat.setDecorFitsSystemWindows(this, false)
    this.statusBarColor = statusBarColor
    this.navigationBarColor = navigationBarColor

    // The divider color setter exists only from API 28.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        this.navigationBarDividerColor = navigationBarDividerColor
    }
}
