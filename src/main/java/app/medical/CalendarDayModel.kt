package app.medical

import appointment.model2.Appointment
import com.google.gson.annotations.SerializedName

/** One item of a calendar day: a referral or an event (appointment). */
data class CalendarDayModel(
    @SerializedName("referral")
    val referral: ReferralModel?,
    @SerializedName("event")
    val event: Appointment?,
)
