/*
 * Describes a clinic administrator from JSON. clinicGroup is the only constructor parameter with
 * no default, so Kotlin callers must always pass it.
 */
package app.issue.model

import app.clinic.FileModel2
import app.clinic5.ClinicGroup
import com.google.gson.annotations.SerializedName

data class ClinicAdministrator(
    @SerializedName("id") var id: Long = 0,
    @SerializedName("name") var name: String? = null,
    @SerializedName("surname") var surname: String? = null,
    @SerializedName("patronymic") var patronymic: String? = null,
    @SerializedName("photo") var photo: FileModel2? = null,
    @SerializedName("clinicGroup") var clinicGroup: ClinicGroup
)
