package appointment.type

import app.consultation.toBackendValue

typealias AppointmentType2 = app.appointment.model.AppointmentType2

/** The name the backend gives this consultation type in its requests. */
fun AppointmentType2.asBackendString(): String = toBackendValue()
