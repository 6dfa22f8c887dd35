/*
 * Describes the analyzes orders entry as a nav item that has both a full and a short title.
 */
package app.navigation2

import app.navigation.destinations.Destination
import app.res.ViewIds
import uikit.DrawableRes
import uikit.StringRes

object AnalyzesOrdersNavItem : NavItem {

    override val navItemId: Long = ViewIds.nav_item_analyzes_order.toLong()

    override val titleResId = StringRes.nav_analyzes_showcase_orders
    /**
     * A getter rather than a stored value, but it returns the same short title on every call.
     */
    override val shortTitleResId: Int
        get() = StringRes.nav_analyzes_showcase_orders_short
    override val iconResId = DrawableRes.ic_orders_analyzes
    override val isSupported = true
    override val section = Destination.AnalysisDestination.AnalyzesOrders
}
