/*
 * Pairs a required conclusion status with an optional wait time in seconds.
 */
package app.clinic5

import com.google.gson.annotations.SerializedName

data class ConclusionStatus(
    @field:SerializedName("status") var status: ConclusionStatusType,
    @field:SerializedName("waitSeconds") var waitSeconds: Int? = null,
)
