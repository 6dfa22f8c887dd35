/*
 * Describes the analysis-readiness entry as a nav item with its id, title, icon and section.
 */
package app.navigation2

import app.navigation.destinations.Destination
import app.res.DrawableIds
import app.res.ViewIds
import uikit.StringRes

object AnalysisNavItem : NavItem {

    override val navItemId: Long = ViewIds.nav_item_analysis_status.toLong()

    override val titleResId = StringRes.analysis_readiness
    override val iconResId = DrawableIds.ic_analysis_status
    /**
     * Sets the nullable title to the plain title, which is also NavItem's default.
     */
    override val titleResIdOrNull: Int = titleResId
    override val isSupported = true
    override val section = Destination.AnalysisDestination.EmcAnalysisStatus
}
