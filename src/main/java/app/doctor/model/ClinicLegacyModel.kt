/*
 * Gson model wrapping a clinic's optional nested location.
 */
package app.doctor.model

import com.google.gson.annotations.SerializedName

data class ClinicLegacyModel(
    @field:SerializedName("location")
    var location: LocationLegacyModel?
)
