package app.clinic5

import com.google.gson.annotations.SerializedName

/** How the patient is tied to a clinic of a group: its title, a description, and the branch it was made at. */
data class ClinicRelation(
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("description") val description: String? = null,
    @field:SerializedName("location") val location: ClinicBranch? = null,
)
