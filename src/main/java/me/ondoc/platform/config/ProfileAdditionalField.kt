package me.ondoc.platform.config

import serialization.ApiField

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
