/*
 * Gson model with two required Boolean flags, mapped from the keys isRequestEsiaProfile and
 * isBanned.
 */
package appointment.model2

import com.google.gson.annotations.SerializedName

data class AppointmentUseAssert(
    @SerializedName("isRequestEsiaProfile")
    val isRequestEsiaProfile: Boolean,
    @SerializedName("isBanned")
    val isBanned: Boolean,
)
