/*
 * Holds a doctor's aggregated review statistics as read by Gson from matching JSON keys; every
 * field is nullable, so absent values stay null.
 */
package app.doctor.model

import com.google.gson.annotations.SerializedName

data class DoctorReviewModel(
    @SerializedName("advertence") var advertence: Double?,
    @SerializedName("questions") var questions: Double?,
    @SerializedName("understand") var understand: Double?,
    @SerializedName("average") var average: Double?,
    @SerializedName("recommendedCount") var recommendedCount: Int?,
    @SerializedName("reviewsCount") var reviewsCount: Int?
)
