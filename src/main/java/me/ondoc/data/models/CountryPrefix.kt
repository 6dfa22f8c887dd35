package me.ondoc.data.models

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Every field may be null, so check each one before use.
 */
data class CountryPrefix(
    @ApiField("countryCode") val countryCode: String?,
    @ApiField("countryName") val countryName: String?,
    @ApiField("prefix") val prefix: String?,
    @ApiField("minLength") val minLength: Number?,
    @ApiField("maxLength") val maxLength: Number?
)
