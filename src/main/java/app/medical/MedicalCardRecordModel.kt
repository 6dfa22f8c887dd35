package app.medical

import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

/** A record of the medical card as listed by api/v2/medical-records (the doctor's notes list). */
data class MedicalCardRecordModel(
    @SerializedName("id")
    val id: Long,
    @SerializedName("medicalDataId")
    val medicalDataId: Long,
    @SerializedName("medicalDataType")
    val type: DoctorNoteTimestamps,
    @SerializedName("isRead")
    val isRead: Boolean,
    @SerializedName("date")
    val date: ZonedDateTime,
    @SerializedName("title")
    val title: String?,
)
