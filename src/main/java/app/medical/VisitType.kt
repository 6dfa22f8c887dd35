package app.medical

import com.google.gson.annotations.SerializedName

/** The kind of visit a referral leads to; code is the value the server reads and sends. */
enum class VisitType(val code: String) {
    @SerializedName("consultation")
    Consultation("consultation"),

    @SerializedName("diagnostic")
    Diagnostic("diagnostic"),

    @SerializedName("analysis")
    Analysis("analysis"),

    @SerializedName("procedure")
    Procedure("procedure"),
}
