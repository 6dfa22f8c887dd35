/*
 * Pairs a toolbar menu resource with a handler receiving clicked item ids.
 */
package app.ui.util2

import androidx.annotation.MenuRes

class ToolbarMenuConfig(
    @MenuRes val menuRes: Int,
    val onMenuClick: (menuItemId: Int) -> Unit
)
