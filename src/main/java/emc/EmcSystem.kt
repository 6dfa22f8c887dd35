package emc

import app.appointment.model.AppointmentType2

/**
 * The consultation type an EMC clinic's branches are listed for.
 */
typealias EmcSystem = AppointmentType2
