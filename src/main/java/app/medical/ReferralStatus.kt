package app.medical

import com.google.gson.annotations.SerializedName

/** Where a referral of the health plan stands, as the server names it. */
enum class ReferralStatus {
    @SerializedName("created")
    CREATED,

    @SerializedName("planned")
    PLANNED,

    @SerializedName("completed")
    COMPLETED,

    @SerializedName("cancelled")
    CANCELLED,
}
