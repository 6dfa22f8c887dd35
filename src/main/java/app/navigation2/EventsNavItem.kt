/*
 * Events navigation entry whose destination depends on a feature toggle.
 */
package app.navigation2

import app.common.StringRes
import app.navigation.destinations.Destination
import app.res.DrawableIds
import app.res.ViewIds

object EventsNavItem : NavItem {
    /**
     * The toggle is read once when the object initializes. resolve() maps both of these
     * destinations to this object, but its type check passes only for the one chosen here.
     */
    override val type: Destination = if (app.di.AppComponentHolder.emcEventsToggle().isEnabled()) {
        Destination.PatientDestination.Events
    } else {
        Destination.AccessDestination.AccessEvents
    }
    override val trackingId = ViewIds.nav_item_events.toLong()
    override val titleRes = StringRes.nav_item_events
    override val iconRes = DrawableIds.ic_nav_events
    override val isSupported = true
}
