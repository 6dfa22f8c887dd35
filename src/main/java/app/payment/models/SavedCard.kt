package app.payment.models

import com.google.gson.annotations.SerializedName

/**
 * A bank card saved for payments: its brand, last four digits and whether it is the primary one.
 * A brand Gson doesn't know is left null; read it through brand, which gives UNKNOWN then.
 */
data class SavedCard(
    @SerializedName("id") val id: Long,
    @SerializedName("brand") private val brandValue: Brand?,
    @SerializedName("lastFour") val lastFour: String,
    @SerializedName("isPrimary") val isPrimary: Boolean
) {
    val brand: Brand
        get() = brandValue ?: Brand.UNKNOWN

    enum class Brand {
        @SerializedName("visa") VISA,
        @SerializedName("mastercard") MASTERCARD,
        @SerializedName("mir") MIR,
        @SerializedName("maestro") MAESTRO,
        @SerializedName("amex") AMEX,
        @SerializedName("jcb") JCB,
        @SerializedName("cup") CUP,
        @SerializedName("american_express") AMERICAN_EXPRESS,
        @SerializedName("unknown") UNKNOWN
    }
}
