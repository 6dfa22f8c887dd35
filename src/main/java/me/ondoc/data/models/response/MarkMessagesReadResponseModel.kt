package me.ondoc.data.models.response

import com.google.gson.annotations.SerializedName

/** Answer to marking chat messages read: the unread messages left in all rooms. */
class MarkMessagesReadResponseModel(@SerializedName("totalCount") val totalCount: Int = 0)
