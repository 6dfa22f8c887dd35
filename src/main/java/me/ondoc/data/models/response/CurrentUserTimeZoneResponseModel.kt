package me.ondoc.data.models.response

import com.google.gson.annotations.SerializedName

/** The user's current time zone; timeZone is absent while none is set. */
class CurrentUserTimeZoneResponseModel(
    @SerializedName("timeZone") val timeZone: TimeZoneServerResponseModel? = null,
    @SerializedName("isAuto") val isAutoTimeZone: Boolean = false,
)
