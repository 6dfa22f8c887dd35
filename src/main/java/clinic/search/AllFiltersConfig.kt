/*
 * Implements ClinicSearchFilterConfig with every clinic search filter switched on except subways,
 * which is a var that starts as false.
 */
package clinic.search

import me.ondoc.platform.config.ClinicSearchFilterConfig

class AllFiltersConfig : ClinicSearchFilterConfig {

    override val showPatients: Boolean = true

    override val showNearest: Boolean = true

    override val showCities: Boolean = true

    override var showSubways: Boolean = false

    override val showHomeCall: Boolean = true

    override val showEmergencyRoom: Boolean = true

    override val showClinicSchedule: Boolean = true
}
