package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName as c_2

enum class RegistrationSteps {
    @c_2(value = "clinic")
    Clinic,

    @c_2(value = "insurance")
    Insurance,

    @c_2(value = "profile")
    Profile
}
