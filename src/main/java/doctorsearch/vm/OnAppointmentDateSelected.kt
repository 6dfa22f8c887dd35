/*
 * An action that carries the chosen zoned date-time and the lane coordinates it belongs to.
 */
package doctorsearch.vm

import java.time.ZonedDateTime

data class OnAppointmentDateSelected(
    val laneCoordinates: LaneCoordinates,
    val date: ZonedDateTime
) : AppointmentFilterViewModel.Action
