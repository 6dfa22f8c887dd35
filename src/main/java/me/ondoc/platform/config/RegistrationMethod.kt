package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName as c_2

enum class RegistrationMethod {
    @c_2(value = "phone")
    Phone,

    @c_2(value = "esia")
    Esia,

    @c_2(value = "email")
    Email
}
