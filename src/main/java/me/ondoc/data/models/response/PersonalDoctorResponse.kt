/*
 * Gson model of the personal doctor reply: a doctor and a clinic, either of which may be absent,
 * plus whether a request is allowed.
 */
package me.ondoc.data.models.response

import com.google.gson.annotations.SerializedName
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DoctorModel

data class PersonalDoctorResponse(
    @SerializedName("doctor") val doctor: DoctorModel?,
    @SerializedName("request_allowed") val isRequestAllowed: Boolean,
    @SerializedName("clinic") val clinic: ClinicModel?
)
