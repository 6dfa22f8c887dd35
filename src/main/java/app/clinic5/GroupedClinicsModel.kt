package app.clinic5

import app.clinic.ClinicModel2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Neither list is nullable or defaulted, so callers must pass both, even if empty.
 */
data class GroupedClinicsModel(
    @field:c_2("my") var my: List<ClinicModel2>,
    @field:c_2("other") var other: List<ClinicModel2>,
)
