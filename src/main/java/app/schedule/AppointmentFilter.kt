/*
 * Narrows a ticket list to the requested appointment. An unspecified date keeps every ticket. A
 * resolved date keeps tickets that start before the next local midnight after that date's current
 * time in the given zone. An hour-based time also requires the start hour to be below a cutoff.
 */
package app.schedule

import appointment.model.AppointmentDate
import appointment.model.AppointmentDate.ResolvedDate
import appointment.model.AppointmentDate.Unspecified
import appointment.model.AppointmentTime
import appointment.model.AppointmentTime.Anytime
import appointment.model.AppointmentTime.HourBased
import doctor.Ticket
import java.time.ZoneId
import java.time.temporal.ChronoUnit

fun List<Ticket>.filterAppointments(
  appointmentDate: AppointmentDate,
  appointmentTime: AppointmentTime,
  currentZoneId: ZoneId,
): List<Ticket> =
  when (appointmentDate) {
    Unspecified -> this
    is ResolvedDate -> {
      // Adding a day and then truncating gives the next local midnight. Tickets are bounded only
      // from above, so earlier ones stay.
      val maxDate = appointmentDate.currentDate(currentZoneId).plusDays(1)
        .truncatedTo(ChronoUnit.DAYS)
      when (appointmentTime) {
        Anytime ->
          filter { ticket ->
            ticket.startDate.withZoneSameInstant(currentZoneId).isBefore(maxDate)
          }

        is HourBased -> {
          val clinicStartHour = 6
          // The cutoff is the requested start hour plus six; for example, startHour 8 keeps starts
          // up to 13:59 and drops 14:00.
          val clinicEndHour = appointmentTime.startHour + clinicStartHour
          filter { ticket ->
            val startDate = ticket.startDate.withZoneSameInstant(currentZoneId)
            // The hour is read after conversion to currentZoneId, so the cutoff applies to local
            // time in that zone.
            val isWithinRange = startDate.hour < clinicEndHour
            val isBeforeMaxDate = startDate.isBefore(maxDate)
            isWithinRange && isBeforeMaxDate
          }
        }
      }
    }
  }
