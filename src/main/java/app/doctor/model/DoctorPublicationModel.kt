/*
 * Describes one doctor publication parsed from JSON; only the id is required, and every other
 * field may be missing.
 */
package app.doctor.model

import com.google.gson.annotations.SerializedName

data class DoctorPublicationModel(
    @SerializedName("id") var id: Long,
    @SerializedName("year") var year: Long?,
    @SerializedName("title") var title: String?,
    @SerializedName("journal") var journal: String?,
    @SerializedName("url") var url: String?,
)
