/*
 * Describes the monitored-indicators entry as a nav item. Its own short title replaces NavItem's
 * fallback to the full title, and it opens the monitoring access section.
 */
package app.navigation2

import app.navigation.destinations.Destination
import app.res.DrawableIds
import app.res.ViewIds
import uikit.StringRes

object MonitoredIndicatorsNavItem : NavItem {
    override val navItemId: Long = ViewIds.nav_item_monitored_indicators.toLong()

    override val titleResId = StringRes.nav_item_monitored_indicators
    override val shortTitleResId = StringRes.nav_item_short_monitored_indicators
    override val iconResId = DrawableIds.ic_nav_monitoring
    override val isSupported = true
    override val section = Destination.AccessDestination.Monitoring
}
