/*
 * Holds the time zone control as hidden or visible; either way currentTimeZone gives the zone in
 * force.
 */
package app.booking

import java.time.ZoneId

sealed class TimeZoneBlock {

    abstract val currentTimeZone: ZoneId

    data class Hidden(
        override val currentTimeZone: ZoneId
    ) : TimeZoneBlock()

    data class Visible(
        val isDialogShown: Boolean,
        val selectedTimeZone: SelectedTimeZone
    ) : TimeZoneBlock() {
        /**
         * Read from the selection, so switching between clinic and user zone changes this value.
         */
        override val currentTimeZone: ZoneId
            get() = selectedTimeZone.currentTimeZone
    }

    sealed class SelectedTimeZone {
        abstract val currentTimeZone: ZoneId

        data class ClinicTimeZone(override val currentTimeZone: ZoneId) : SelectedTimeZone()

        data class UserTimeZone(override val currentTimeZone: ZoneId) : SelectedTimeZone()
    }
}
