/*
 * The schedule choice of the clinic filter. WHATEVER sets no schedule feature.
 */
package me.ondoc.data.models.filters

enum class ClinicSchedule {
    WHATEVER, ROUND_THE_CLOCK, OPENED_NOW
}
