/*
 * Describes one clinic where a doctor works, as read by Gson: the clinic itself, optional price
 * ranges, and flags saying which consultation types (visit, appointment chat, instant chat, video)
 * are enabled there.
 */
package app.doctor.model

import app.clinic.ClinicModel2
import com.google.gson.annotations.SerializedName

data class DoctorClinicModel(
    @field:SerializedName("id")
    var id: Long?,
    @field:SerializedName("clinic")
    var clinic: ClinicModel2,
    @field:SerializedName("prices")
    var prices: ClinicDoctorPricesModel?,
    @field:SerializedName("isVisitEnabled")
    var isVisitEnabled: Boolean,
    @field:SerializedName("isAppointmentChatEnabled")
    var isAppointmentChatEnabled: Boolean,
    @field:SerializedName("isInstantChatEnabled")
    var isInstantChatEnabled: Boolean,
    @field:SerializedName("isVideoEnabled")
    var isVideoEnabled: Boolean
)

typealias DoctorClinicModel2 = DoctorClinicModel
