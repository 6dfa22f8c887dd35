/*
 * Row for one navigation entry, with view type 100 and the entry's navItemId as its id. create
 * picks overrideTitle if given, else the short title for bottom placement, else the full title.
 */
package navlist

import app.navigation2.NavItem as NavigationItem

data class CommonNavItemListViewModel(
    val navigationItem: NavigationItem,
    val titleId: Int,
    val iconId: Int,
    val counterText: String
) : NavItem {
    override val id: Long = navigationItem.navItemId
    override val viewType: Int = 100
    companion object {
        fun create(
            item: NavigationItem,
            counter: String,
            bottom: Boolean = false,
            overrideTitle: Int? = null
        ) = CommonNavItemListViewModel(
            navigationItem = item,
            titleId = overrideTitle ?: if (bottom) item.shortTitleResId else item.titleResId,
            iconId = item.iconResId,
            counterText = counter
        )
    }
}
