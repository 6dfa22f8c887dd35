package me.ondoc.data.models

import com.google.gson.annotations.SerializedName

/**
 * A clinic found by the clinic searches, with whether it is one of the patient's own clinics.
 */
class MyClinicModel(
    @SerializedName("clinic") var clinic: ClinicModel? = null,
    @SerializedName("isMy") var isMy: Boolean = false,
)
