package me.ondoc.data.models

import com.google.gson.annotations.SerializedName

public enum class CurrencyType {
    @SerializedName("KZT")
    KZT,

    /**
     * The SerializedName value is RU, not a currency code such as RUB.
     */
    @SerializedName("RU")
    RU
}
