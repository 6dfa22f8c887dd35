package me.ondoc.data.models

import com.google.gson.annotations.SerializedName as ApiField

public enum class CurrencyType {
    @ApiField("KZT")
    KZT,

    /**
     * The ApiField value is RU, not a currency code such as RUB.
     */
    @ApiField("RU")
    RU
}
