package me.ondoc.data.models

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName value matches the name of its constant.
 */
enum class Currency {

    @SerializedName("RUB")
    RUB,

    @SerializedName("KZT")
    KZT,

    @SerializedName("EUR")
    EUR,

    @SerializedName("UAH")
    UAH,

    @SerializedName("USD")
    USD,

    @SerializedName("AMD")
    AMD,

    @SerializedName("AED")
    AED
}
