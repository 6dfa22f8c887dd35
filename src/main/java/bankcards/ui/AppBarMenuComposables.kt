/*
 * Holds the composable icon blocks used by the app bar menu, each drawing a drawable resource
 * tinted with the theme accent colour, plus a sample row content that renders the menu with all
 * three flags set and empty click handlers.
 */
package bankcards.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import finances.savedcards.vm.CardsListControls as ToolbarState
import ui.kit.input.AppTheme
import ui.kit.input.accent
import ui.kit.resources.DrawableRes

internal object AppBarMenuComposables {
    /**
     * Stored as vals, so AppBarMenu passes the same lambda instance to IconButton on every
     * composition; contentDescription is null, so the icon has no accessibility label.
     */
    val editIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableRes.ic_edit),
            contentDescription = null,
            tint = AppTheme.colors.accent()
        )
    }
    val addIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableRes.ic_add),
            contentDescription = null,
            tint = AppTheme.colors.accent()
        )
    }
    /**
     * Check icon, shown by AppBarMenu only while the toolbar is in editing mode.
     */
    val checkIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableRes.ic_check),
            contentDescription = null,
            tint = AppTheme.colors.accent()
        )
    }

    // Menu with every action shown and no-op handlers
    val navigationBarContent: @Composable RowScope.() -> Unit = {
        AppBarMenu(ToolbarState(isEditEnabled = true, isAddEnabled = true, isEditing = true), onEditClick = {
        }, onAddClick = {

        }, onCheckClick = {

        })
    }
}
