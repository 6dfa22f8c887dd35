package app.clinic5

import com.google.gson.annotations.SerializedName

/**
 * Every property may be null, so readers must handle a missing clinic, access type or relation.
 */
data class ClinicRights(
    @field:SerializedName("clinic") val clinic: ClinicBranch? = null,
    @field:SerializedName("medicalCardAccessType") val medicalCardAccessType: CardAccessTypeDto? = null,
    @field:SerializedName("relation") val relation: ClinicRelation? = null,
)
