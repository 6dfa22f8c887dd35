package app.appointment.editor

import clinics.ClinicRef

/** The event's doctor: none chosen, or the chosen doctor with specializations. */
sealed class Route {
    data object Empty : Route()
    data class Filled(val doctor: ClinicRef.Specialized.Doctor) : Route()
}
