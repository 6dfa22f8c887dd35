/*
 * Turns a set of DoctorSearchFilters into the four show flags of SearchFilterConfig2, each true
 * only when its constant is in the set.
 */
package me.ondoc.platform.config

class DoctorSearchFilterConfig(
    private val configs: Set<DoctorSearchFilters>
) : SearchFilterConfig2 {
    override val showSubways: Boolean get() = DoctorSearchFilters.Subway in configs
    override val showNearest: Boolean get() = DoctorSearchFilters.Nearest in configs
    /**
     * Tied to PatientsAge, not to a constant named Patients.
     */
    override val showPatients: Boolean get() = DoctorSearchFilters.PatientsAge in configs
    override val showCities: Boolean get() = DoctorSearchFilters.City in configs
}
