package events

import appointment.model2.Appointment
import com.google.gson.annotations.SerializedName

/** Where an event takes place: an address and, when known, its map point. */
data class EventLocation(
    @SerializedName("address")
    val address: String?,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?,
)

/**
 * Request body that creates or edits a patient's own event (date-times ISO with offset).
 * The repeat values are both null when the event does not repeat.
 */
data class EventBody(
    @SerializedName("location")
    val location: EventLocation?,
    @SerializedName("title")
    val title: String,
    @SerializedName("startDate")
    val startDate: String,
    @SerializedName("endDate")
    val endDate: String,
    @SerializedName("dates")
    val dates: List<String>,
    @SerializedName("doctorId")
    val doctorId: Long?,
    @SerializedName("clinicId")
    val clinicId: Long?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("cabinet")
    val cabinet: String?,
    @SerializedName("repeatCount")
    val repeatCount: Int?,
    @SerializedName("repeatUnit")
    val repeatUnit: Appointment.RepeatUnit?,
    @SerializedName("fileIds")
    val fileIds: List<Long>,
)
