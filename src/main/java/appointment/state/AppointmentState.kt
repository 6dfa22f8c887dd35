package appointment.state

import java.time.ZoneId

/**
 * The referrals list screen: nothing yet (Idle), a list with no rows (Empty), or rows (Loaded).
 */
sealed class AppointmentState {
    data object Idle : AppointmentState()

    data class Empty(val mode: ListMode) : AppointmentState()

    data class Loaded(
        val mode: ListMode,
        val items: List<AppointmentItem>,
        val zoneId: ZoneId,
    ) : AppointmentState()
}
