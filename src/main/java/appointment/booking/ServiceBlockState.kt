/*
 * Immutable value holder for one service's appointment details, with start time in the user's zone
 * and, when known, the clinic's.
 */
package appointment.booking

import java.time.ZonedDateTime
import app.appointment.model.AppointmentType2
import appointment.common.PriceInfo

data class ServiceBlockState(
  val appointmentType: AppointmentType2,
  val startTimeInUserTimeZone: ZonedDateTime,
  val startTimeInClinicTimeZone: ZonedDateTime?,
  val endTime: ZonedDateTime,
  val specializationName: String,
  val serviceName: String,
  val price: PriceInfo,
)
