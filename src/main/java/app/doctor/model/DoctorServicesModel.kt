/*
 * Flags which ways of contact a doctor offers, read by Gson from the annotated keys; each flag is
 * a non-nullable Boolean.
 */
package app.doctor.model

import com.google.gson.annotations.SerializedName

data class DoctorServicesModel(
    @SerializedName("video") var video: Boolean,
    @SerializedName("appointmentChat") var appointmentChat: Boolean,
    @SerializedName("instantChat") var instantChat: Boolean,
    @SerializedName("visit") var visit: Boolean,
    @SerializedName("callback") var callback: Boolean
)
