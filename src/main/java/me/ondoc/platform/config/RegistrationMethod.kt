/*
 * Registration methods, each read and written by Gson under its lowercase JSON name.
 */
package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName

enum class RegistrationMethod {
    @SerializedName(value = "phone")
    Phone,

    @SerializedName(value = "esia")
    Esia,

    @SerializedName(value = "email")
    Email
}
