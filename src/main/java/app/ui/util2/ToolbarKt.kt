/*
 * Sets up a toolbar from an app bar binding: its title, a navigation icon with a click handler,
 * and an optional menu whose item clicks go to a callback. The entry points that take a string
 * resource id resolve the title and then delegate to bindToolbar.
 */
package app.ui.util2

import androidx.annotation.StringRes
import common.AppBarBinding

fun AppBarBinding.bindToolbarTitleRes(
    @StringRes titleResId: Int,
    navigationButtonConfig: ToolbarNavConfig,
    menuConfig: ToolbarMenuConfig? = null
) {
    val title = root.resources.getString(titleResId)
    bindToolbar(title, navigationButtonConfig, menuConfig)
}

fun AppBarBinding.bindToolbar(
    title: String,
    navigationButtonConfig: ToolbarNavConfig,
    menuConfig: ToolbarMenuConfig? = null
) {
    // The listener ignores the clicked view and only calls the config's navigation callback.
    toolbar.setNavigationOnClickListener { view ->
       navigationButtonConfig.onNavigationClick()
    }
    toolbar.setNavigationIcon(navigationButtonConfig.navigationIconId)

    toolbar.setTitle(title)
    if (menuConfig != null) {
        // The menu and its click listener are set up only when a menu config is given. Otherwise
        // the toolbar's menu is left as it was.
        toolbar.inflateMenu(menuConfig.menuRes)
        toolbar.setOnMenuItemClickListener { item ->
            menuConfig.onMenuClick(item.itemId)
            // Returning true marks every menu item click as handled, whatever the callback does.
            true
        }
    }
}

fun AppBarBinding.setupToolbar(
    @StringRes title: Int,
    config: ToolbarNavConfig,
    menuConfig: ToolbarMenuConfig? = null
) = bindToolbarTitleRes(title, config, menuConfig)
