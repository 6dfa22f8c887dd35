package app.doctor.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * All five flags are non-null and have no defaults, so each must be supplied.
 */
data class DoctorServicesModel(
    @c_2("video") var video: Boolean,
    @c_2("appointmentChat") var appointmentChat: Boolean,
    @c_2("instantChat") var instantChat: Boolean,
    @c_2("visit") var visit: Boolean,
    @c_2("callback") var callback: Boolean
)
