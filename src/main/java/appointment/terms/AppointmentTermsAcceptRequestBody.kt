/*
 * Gson-serialized body carrying a required terms id and nullable schedule group, clinic and doctor
 * ids under shorter JSON keys.
 */
package appointment.terms

import com.google.gson.annotations.SerializedName

data class AppointmentTermsAcceptRequestBody(
        @SerializedName("terms") private val termsId: Long,
        @SerializedName("scheduleGroup") private val scheduleGroup: Long?,
        @SerializedName("clinic") private val clinicId: Long?,
        @SerializedName("doctor") private val doctorId: Long?
)
