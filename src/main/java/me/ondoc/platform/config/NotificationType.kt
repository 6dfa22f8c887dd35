/*
 * Notification delivery channels, named in JSON as email, push and sms.
 */
package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName

enum class NotificationType {

    @SerializedName("email")
    Email,

    @SerializedName("push")
    Push,

    @SerializedName("sms")
    Sms
}
