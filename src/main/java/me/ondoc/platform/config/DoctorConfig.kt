/*
 * Doctor search config that adds canAddNew, false unless an implementer overrides it.
 */
package me.ondoc.platform.config

interface DoctorConfig : SearchFilterConfig {
    val canAddNew: Boolean get() = false
}
