/*
 * Wraps a single required medical card access type for serialization.
 */
package app.clinic5

import com.google.gson.annotations.SerializedName

data class PutClinicRights(
    @field:SerializedName("medicalCardAccessType")
    val medicalCardAccessType: CardAccessTypeDto,
)
