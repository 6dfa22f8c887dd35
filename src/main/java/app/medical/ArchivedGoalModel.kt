package app.medical

import app.clinic.FileModel2
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

/** An archived health plan goal: its document and when it was made. */
data class ArchivedGoalModel(
    @SerializedName("id")
    val id: Long,
    @SerializedName("file")
    val file: FileModel2,
    @SerializedName("madeAt")
    val madeAt: ZonedDateTime,
)
