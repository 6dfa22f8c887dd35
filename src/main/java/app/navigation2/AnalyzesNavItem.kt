/*
 * Describes the analyzes showcase entry as a nav item; with no short title of its own, NavItem
 * falls back to the full title.
 */
package app.navigation2

import app.navigation.destinations.Destination
import app.res.DrawableIds
import app.res.ViewIds
import uikit.StringRes

object AnalyzesNavItem : NavItem {

    override val navItemId: Long = ViewIds.nav_item_analyzes.toLong()

    override val titleResId = StringRes.nav_item_analyzes
    override val iconResId = DrawableIds.ic_analyzes
    override val isSupported = true
    override val section = Destination.AnalysisDestination.AnalyzesShowcase
}
