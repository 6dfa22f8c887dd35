package appointment.model2

import com.google.gson.annotations.SerializedName

/** Whether the patient must link a Gosuslugi (ESIA) profile before the appointment or event. */
data class AppointmentFlags(
    @SerializedName("isRequestEsiaProfile")
    val isRequestEsiaProfile: Boolean = false,
    @SerializedName("isBanned")
    val isBanned: Boolean = false,
)
