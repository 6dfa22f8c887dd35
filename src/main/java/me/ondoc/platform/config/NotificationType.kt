package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Delivery channels. Each category in NotificationsConfig holds a set of them.
 */
enum class NotificationType {

    @ApiField("email")
    Email,

    @ApiField("push")
    Push,

    @ApiField("sms")
    Sms
}
