/*
 * Holds one published review that Gson reads from the annotated JSON keys; only the comment is
 * non-nullable, and the other fields may be null.
 */
package app.doctor.model

import java.time.ZonedDateTime
import com.google.gson.annotations.SerializedName

data class DoctorPublishedReviewModel(
    @SerializedName("comment") var comment: String,
    @SerializedName("authorName") var authorName: String?,
    @SerializedName("createdAt") var createdAt: ZonedDateTime?,
    @SerializedName("averageMark") var averageMark: Double?,
    @SerializedName("isRecommend") var isRecommend: Boolean?
)
