package events

import com.google.gson.annotations.SerializedName

/** Request body that changes only an event's reminder times (ISO date-times with offset). */
data class EventNotificationsBody(
    @SerializedName("dates")
    val dates: List<String>,
)
