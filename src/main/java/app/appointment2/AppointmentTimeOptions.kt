package app.appointment2

import appointment.model.AppointmentDate
import appointment.model.AppointmentTime
import java.time.LocalTime

/**
 * Anytime is always first; hour-based slots follow in fixed order.
 */
fun AppointmentDate.availableTimeSlots(): List<AppointmentTime> = listOf(
    AppointmentTime.Anytime,
) + listOf(
    AppointmentTime.HourBased.Morning,
    AppointmentTime.HourBased.Afternoon,
    AppointmentTime.HourBased.Evening,
    AppointmentTime.HourBased.Night,
).run {
    when (this@availableTimeSlots) {
        is AppointmentDate.ResolvedDate.Today -> {
            // Uses the device default zone. At 15:00 a slot whose hour is 9 is dropped, since 15 <
            // 15 is false.
            val hour = LocalTime.now().hour
            // Today: drop day times that started more than six hours ago.
            filter { time ->
                hour < time.startHour + 6
            }
        }
        // Show all options for everything except for current day.
        else -> this
    }
}
