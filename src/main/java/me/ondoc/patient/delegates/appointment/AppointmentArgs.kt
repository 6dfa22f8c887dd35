package me.ondoc.patient.delegates.appointment

import java.util.HashMap

/** The booking screens' argument map, read and written through the tags of appointment.AppointmentTags. */
typealias AppointmentArgs = HashMap<String, Any>
