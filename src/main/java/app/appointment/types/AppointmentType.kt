package app.appointment.types

import app.appointment.model.AppointmentType2
import app.consultation.toBackendValue

typealias AppointmentType = AppointmentType2

/** The name the backend gives this consultation type in its requests. */
fun AppointmentType.toBackendString(): String = toBackendValue()
