package app.appointment.model

/**
 * What a doctor search looks for besides its filters: free text, given clinics, or the doctors of an
 * online program.
 */
sealed interface DoctorSearchQuery {

    data class Text(val value: String) : DoctorSearchQuery

    data class Clinics(val ids: List<Long>) : DoctorSearchQuery

    data class OnlineProgram(val id: Long) : DoctorSearchQuery
}
