package app.medical.model

import com.google.gson.annotations.SerializedName

/**
 * The kind of a treatment plan (referral) a doctor issues.
 */
enum class NoteDoctor {
    @SerializedName("consultation") CONSULTATION,
    @SerializedName("diagnostics") DIAGNOSTICS,
    @SerializedName("rehabilitation") REHABILITATION,
    @SerializedName("hospitalization") HOSPITALIZATION,
    @SerializedName("testing") TESTING,
}
