package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName

/**
 * Extra profile fields keyed by their SerializedName strings.
 */
enum class ProfileAdditionalField {

    @SerializedName("oms")
    Oms,

    @SerializedName("dms")
    Dms,

    @SerializedName("taxIdentificationNumber")
    TaxIdentificationNumber
}
