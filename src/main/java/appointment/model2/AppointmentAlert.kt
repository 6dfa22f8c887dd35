/*
 * Gson model holding an optional alert text read from the "text" key.
 */
package appointment.model2

import com.google.gson.annotations.SerializedName

data class AppointmentAlert(
    @SerializedName("text")
    val text: String?,
)
