package app.clinic5

import com.google.gson.annotations.SerializedName as c_2

/** How the patient is tied to a clinic of a group: its title, a description, and the branch it was made at. */
data class ClinicRelation(
    @field:c_2("title") val title: String? = null,
    @field:c_2("description") val description: String? = null,
    @field:c_2("location") val location: ClinicBranch? = null,
)
