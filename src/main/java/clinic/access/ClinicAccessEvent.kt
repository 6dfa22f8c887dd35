package clinic.access

/**
 * Changes of the patient's clinic links that the clinic group list follows.
 */
sealed class ClinicAccessEvent {
    data class GroupRemoved(val id: Long) : ClinicAccessEvent()
}
