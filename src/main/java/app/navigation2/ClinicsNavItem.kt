/*
 * Clinics navigation entry whose title and subtitle follow the app's JSON config. When only one
 * clinic is configured, it shows the single-clinic title and no subtitle; otherwise the clinics
 * string is used for both.
 */
package app.navigation2

import app.bootstrap.AppInjector
import app.common.StringRes
import app.navigation.destinations.Destination
import app.res.DrawableIds
import app.res.ViewIds

object ClinicsNavItem : NavItem {
    override val type = Destination.PatientDestination.Clinics
    override val trackingId = ViewIds.nav_item_clinics.toLong()
    /**
     * Read from config on every access, so the title and subtitle getters always reflect the
     * current config value.
     */
    val singleClinicAvailable get() = AppInjector.jsonConfig.isOnlyOneClinic
    fun isSingleClinic() = singleClinicAvailable
    override val subtitleRes
        get() = if (singleClinicAvailable) null else StringRes.nav_item_clinics
    override val titleRes
        get() = if (singleClinicAvailable) StringRes.nav_item_single_clinic else StringRes.nav_item_clinics
    override val iconRes = DrawableIds.ic_nav_clinics
    override val isSupported = true
}
