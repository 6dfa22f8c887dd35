/*
 * Models the day an appointment is booked for and turns a day plus a time slot into a timestamp
 * string. Each ResolvedDate variant gives a base time in currentDate. resolve then moves that time
 * up to the slot's start hour if it is earlier. formatAppointment prints the result as ISO offset
 * text. Unspecified carries no day and has none of these methods.
 */
package appointment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

sealed interface AppointmentDate : Parcelable {

    sealed interface ResolvedDate : AppointmentDate {

        fun currentDate(currentZoneId: ZoneId): ZonedDateTime {
            return when (this) {
                Today -> ZonedDateTime.now(currentZoneId)
                // Tomorrow is cut to midnight, Today keeps the current clock time, and CustomDate
                // keeps its own zone; all three are then cut to whole seconds.
                Tomorrow -> ZonedDateTime.now(currentZoneId).plusDays(1).truncatedTo(ChronoUnit.DAYS)
                is CustomDate -> date
            }
                .truncatedTo(ChronoUnit.SECONDS)
        }

        fun resolve(currentZoneId: ZoneId, appointmentTime: AppointmentTime): ZonedDateTime {
            return currentDate(currentZoneId).let { zoned ->
                when (appointmentTime) {
                    AppointmentTime.Anytime -> zoned
                    is AppointmentTime.HourBased -> {
                        // Move earlier times up to the start of the chosen time slot
                        if (zoned.hour < appointmentTime.startHour) {
                            // Example: Today at 09:40:15 with Afternoon (12) becomes 12:40:15,
                            // then 12:00:00 after truncation. At or after the start hour, such as
                            // 20:10 for Evening, the time is left as it is.
                            zoned.withHour(appointmentTime.startHour).truncatedTo(ChronoUnit.HOURS)
                        } else {
                            zoned
                        }
                    }
                }
            }
        }

        fun formatAppointment(currentZoneId: ZoneId, appointmentTime: AppointmentTime): String {
            // The text holds date, time and the zone's offset, for example +03:00.
            return resolve(currentZoneId, appointmentTime).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        }

        @Parcelize
        object Today : ResolvedDate

        @Parcelize
        object Tomorrow : ResolvedDate

        @Parcelize
        data class CustomDate(val date: ZonedDateTime) : ResolvedDate
    }

    @Parcelize
    object Unspecified : AppointmentDate
}
