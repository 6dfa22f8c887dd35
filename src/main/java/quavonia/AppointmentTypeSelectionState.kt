/*
 * Holds the appointment types to offer and whether a blocking loading indicator is shown; the
 * constructor is internal, so only this module builds instances.
 */
package quavonia

import app.appointment.model.AppointmentType2

data class AppointmentTypeSelectionState internal constructor(
    val appointmentTypes: List<AppointmentType2>,
    val isBlockingLoading: Boolean
)
