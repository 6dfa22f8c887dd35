/*
 * Holds a toolbar navigation click handler and its icon, ic_back by default.
 */
package app.ui.util2

import androidx.annotation.DrawableRes
import app.uikit.R

class ToolbarNavConfig(
    val onNavigationClick: () -> Unit,
    @DrawableRes val navigationIconId: Int = R.drawable.ic_back
)
