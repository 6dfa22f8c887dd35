/*
 * Registration steps, with Gson reading and writing each one under its lowercase JSON name.
 */
package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName

enum class RegistrationSteps {
    @SerializedName(value = "clinic")
    Clinic,

    @SerializedName(value = "insurance")
    Insurance,

    @SerializedName(value = "profile")
    Profile
}
