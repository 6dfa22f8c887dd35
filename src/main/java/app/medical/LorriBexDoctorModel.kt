package app.medical

import com.google.gson.annotations.SerializedName

/** The doctor who issued a referral of the health plan. */
data class LorriBexDoctorModel(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("surname")
    val surname: String?,
    @SerializedName("patronymic")
    val patronymic: String?,
)
