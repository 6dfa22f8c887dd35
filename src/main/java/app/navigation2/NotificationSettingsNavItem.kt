/*
 * Navigation entry for the NotificationSettings2 analysis destination, titled notifications and
 * using the empty-feed notifications drawable as its icon; always supported.
 */
package app.navigation2

import app.common.StringRes
import app.navigation.destinations.Destination
import app.res.DrawableIds
import app.res.ViewIds

object NotificationSettingsNavItem : NavItem {
    override val type = Destination.AnalysisDestination.NotificationSettings2
    override val trackingId = ViewIds.nav_item_notification_settings.toLong()
    override val titleRes = StringRes.notifications
    override val iconRes = DrawableIds.feed_empty_notifications
    override val isSupported = true
}
