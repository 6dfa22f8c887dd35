package me.ondoc.data.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * A clinic found by the clinic searches, with whether it is one of the patient's own clinics.
 */
class MyClinicModel(
    @c_2("clinic") var clinic: ClinicModel? = null,
    @c_2("isMy") var isMy: Boolean = false,
)
