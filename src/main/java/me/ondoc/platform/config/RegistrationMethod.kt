package me.ondoc.platform.config

import mh.c_2

enum class RegistrationMethod {
    @c_2(value = "phone")
    Phone,

    @c_2(value = "esia")
    Esia,

    @c_2(value = "email")
    Email
}
