package app.clinic5

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable with defaults, so any of them may be absent.
 */
data class Mis(
    @field:SerializedName("id") val id: Long? = null,
    @field:SerializedName("identifier") val identifier: String? = null,
    @field:SerializedName("clinic") val clinic: ClinicBranch? = null,
)

/** The name the clinic group endpoints give a MIS identifier. */
typealias ClinicIdentifier = Mis
