package app.clinic5

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both properties may be null, so readers must handle a missing clinic or access type.
 */
data class ClinicRights(
    @field:c_2("clinic") val clinic: ClinicBranch? = null,
    @field:c_2("medicalCardAccessType") val medicalCardAccessType: CardAccessTypeDto? = null,
)
