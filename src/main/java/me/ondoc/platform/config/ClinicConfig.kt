/*
 * Clinic search config that defaults to no short address and an enabled branch filter.
 */
package me.ondoc.platform.config

interface ClinicConfig : SearchFilterConfig {
    val showShortAddress: Boolean get() = false

    val isChangeClinicBranchesFilterAvailable: Boolean get() = true
}
