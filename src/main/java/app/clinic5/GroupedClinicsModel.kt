/*
 * Holds ClinicModel2 entries in two lists, "my" and "other", both declared non-null.
 */
package app.clinic5

import app.clinic.ClinicModel2
import com.google.gson.annotations.SerializedName

data class GroupedClinicsModel(
    @field:SerializedName("my") var my: List<ClinicModel2>,
    @field:SerializedName("other") var other: List<ClinicModel2>,
)
