package me.ondoc.data.models

import com.google.gson.annotations.SerializedName

/** Whether a chat room notifies of new messages (sent to change it, and read back). */
class ChatNotificationSettingsRequest(@SerializedName("isEnabled") val isEnabled: Boolean = true)
