package app.clinic5

import com.google.gson.annotations.SerializedName as c_2

/**
 * All properties are nullable with defaults, so any of them may be absent.
 */
data class Mis(
    @field:c_2("id") val id: Long? = null,
    @field:c_2("identifier") val identifier: String? = null,
    @field:c_2("clinic") val clinic: ClinicBranch? = null,
)

/** The name the clinic group endpoints give a MIS identifier. */
typealias ClinicIdentifier = Mis
