package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Extra profile fields keyed by their ApiField strings.
 */
enum class ProfileAdditionalField {

    @ApiField("oms")
    Oms,

    @ApiField("dms")
    Dms,

    @ApiField("taxIdentificationNumber")
    TaxIdentificationNumber
}
