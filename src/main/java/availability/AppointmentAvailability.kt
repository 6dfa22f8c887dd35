package availability

/**
 * How a clinic takes appointments: Online through the in-app booking flow, Offline only outside the
 * app, or not at all.
 */
sealed interface AppointmentAvailability {
    sealed interface Available : AppointmentAvailability {
        data class Online(val callCenter: String?, val phoneNumber: String?) : Available
        data object Offline : Available
    }

    data object Unavailable : AppointmentAvailability
}
