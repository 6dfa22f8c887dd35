/*
 * Holds the author of a reply, with one nullable object for each author role.
 */
package app.issue.model

import com.google.gson.annotations.SerializedName

data class Author(
    @SerializedName("clinicAdministrator") val clinicAdministrator: ClinicAdministrator? = null,
    @SerializedName("manager") val manager: Manager? = null,
    @SerializedName("patient") val patient: Patient? = null
)
