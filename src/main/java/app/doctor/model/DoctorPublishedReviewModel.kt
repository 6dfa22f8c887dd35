package app.doctor.model

import java.time.ZonedDateTime
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only comment is non-null; author, date, mark and recommendation may each be absent.
 */
data class DoctorPublishedReviewModel(
    @c_2("comment") var comment: String,
    @c_2("authorName") var authorName: String?,
    @c_2("createdAt") var createdAt: ZonedDateTime?,
    @c_2("averageMark") var averageMark: Double?,
    @c_2("isRecommend") var isRecommend: Boolean?
)
