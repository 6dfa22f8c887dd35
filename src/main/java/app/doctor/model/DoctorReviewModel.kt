package app.doctor.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, so callers must handle a missing average or count.
 */
data class DoctorReviewModel(
    @c_2("advertence") var advertence: Double?,
    @c_2("questions") var questions: Double?,
    @c_2("understand") var understand: Double?,
    @c_2("average") var average: Double?,
    @c_2("recommendedCount") var recommendedCount: Int?,
    @c_2("reviewsCount") var reviewsCount: Int?
)
