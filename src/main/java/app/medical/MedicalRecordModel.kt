package app.medical

import com.google.gson.annotations.SerializedName

/**
 * A medical card record and the one entity it is linked to (the others are null).
 */
data class MedicalRecordModel(
    @SerializedName("id")
    val id: Long,
    @SerializedName("consultation")
    val consultation: LinkedEntity?,
    @SerializedName("analysis")
    val analysis: LinkedEntity?,
    @SerializedName("diagnosis")
    val diagnosis: LinkedEntity?,
    @SerializedName("document")
    val document: LinkedEntity?,
    @SerializedName("procedure")
    val procedure: LinkedEntity?,
    @SerializedName("allergy")
    val allergy: LinkedEntity?,
    @SerializedName("vaccination")
    val vaccination: LinkedEntity?,
    @SerializedName("research")
    val research: LinkedEntity?,
) {
    /** The linked entity, by its id. */
    data class LinkedEntity(
        @SerializedName("id")
        val id: Long,
    )
}
