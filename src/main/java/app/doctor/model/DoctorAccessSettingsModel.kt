/*
 * Gson model of a doctor's access settings: a nullable medical card access level plus two non-null
 * permission flags.
 */
package app.doctor.model

import com.google.gson.annotations.SerializedName

data class DoctorAccessSettingsModel(
    @field:SerializedName("medicalCardAccessType")
    val medicalCardAccessType: AccessLevel?,
    @field:SerializedName("isAllowedMonitoring")
    val isAllowedMonitoring: Boolean,
    @field:SerializedName("isAllowedEventsFullView")
    val isAllowedEventsFullView: Boolean
)
