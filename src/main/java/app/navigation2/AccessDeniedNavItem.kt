/*
 * Describes the access-denied stub screen as a nav item with a fixed id, title and section; it is
 * always supported.
 */
package app.navigation2

import app.navigation.destinations.Destination
import app.res.ViewIds
import uikit.StringRes

object AccessDeniedNavItem: NavItem {
    override val navItemId: Long = ViewIds.nav_access_denied_stub.toLong()
    override val titleResId: Int = StringRes.access_denied_by_user
    // no icon
    override val iconResId: Int = -1
    override val isSupported: Boolean = true
    override val section = Destination.AccessDestination.AccessDenied
}
