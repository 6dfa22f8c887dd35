/*
 * Side-menu navigation entry presented as the profile, with a shorter menu title.
 */
package app.navigation2

import app.common.StringRes
import app.navigation.destinations.Destination
import app.res.DrawableIds
import app.res.ViewIds

object MenuNavItem : NavItem {
    override val type = Destination.AccessDestination.SideMenu
    override val trackingId = ViewIds.nav_item_navigation.toLong()
    override val titleRes = StringRes.profile
    override val shortTitleRes = StringRes.nav_item_menu
    /**
     * The avatar stub is chosen by a toggle read once at object initialization, and the result
     * becomes the entry's icon.
     */
    private val avatarRes = if (app.di.AppComponentHolder.avatarStubsToggle().isEnabled()) {
        DrawableIds.ic_no_avatar_stubs_men
    } else {
        DrawableIds.ic_nav_stub_man
    }
    override val iconRes = avatarRes
    override val isSupported = true
}
