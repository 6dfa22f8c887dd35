package me.ondoc.data.models

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Each ApiField value matches the name of its constant.
 */
enum class Currency {

    @ApiField("RUB")
    RUB,

    @ApiField("KZT")
    KZT,

    @ApiField("EUR")
    EUR,

    @ApiField("UAH")
    UAH,

    @ApiField("USD")
    USD,

    @ApiField("AMD")
    AMD,

    @ApiField("AED")
    AED
}
