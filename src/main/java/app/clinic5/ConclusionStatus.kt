package app.clinic5

import com.google.gson.annotations.SerializedName as c_2

/**
 * status has no default and cannot be null, so every instance needs one. waitSeconds may be
 * absent.
 */
data class ConclusionStatus(
    @field:c_2("status") var status: ConclusionStatusType,
    @field:c_2("waitSeconds") var waitSeconds: Int? = null,
)
