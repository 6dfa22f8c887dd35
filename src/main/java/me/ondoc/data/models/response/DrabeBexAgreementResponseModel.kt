package me.ondoc.data.models.response

import com.google.gson.annotations.SerializedName

/** The agreement a clinic group asks a patient to accept before online consultations. */
class DrabeBexAgreementResponseModel(
    @SerializedName("id") val id: Long = -1,
    @SerializedName("text") val text: String? = null,
    @SerializedName("isAccepted") val isAccepted: Boolean = false,
)
