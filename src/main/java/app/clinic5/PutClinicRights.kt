package app.clinic5

import com.google.gson.annotations.SerializedName as c_2

/**
 * The access type is required and cannot be null, unlike the nullable one in ClinicRights.
 */
data class PutClinicRights(
    @field:c_2("medicalCardAccessType")
    val medicalCardAccessType: CardAccessTypeDto,
)
