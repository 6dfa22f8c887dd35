package app.clinic5

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every property may be null, so readers must handle a missing clinic, access type or relation.
 */
data class ClinicRights(
    @field:c_2("clinic") val clinic: ClinicBranch? = null,
    @field:c_2("medicalCardAccessType") val medicalCardAccessType: CardAccessTypeDto? = null,
    @field:c_2("relation") val relation: ClinicRelation? = null,
)
