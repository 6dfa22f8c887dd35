/*
 * Holds one country's phone prefix and allowed number lengths, read by Gson from matching JSON
 * keys.
 */
package me.ondoc.data.models

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable.
 */
data class CountryPrefix(
    @SerializedName("countryCode") val countryCode: String?,
    @SerializedName("countryName") val countryName: String?,
    @SerializedName("prefix") val prefix: String?,
    @SerializedName("minLength") val minLength: Number?,
    @SerializedName("maxLength") val maxLength: Number?
)
