/*
 * Kinds of bonus transaction, mapped to and from JSON strings by Gson.
 */
package me.ondoc.data.models

import com.google.gson.annotations.SerializedName

enum class BonusTransactionType {
    @SerializedName("accrual")
    ACCRUAL,

    /**
     * Both "purchase" and "hold" read as PURCHASE; Gson always writes it back as "purchase".
     */
    @SerializedName(value = "purchase", alternate = ["hold"])
    PURCHASE,

    @SerializedName("expiration")
    EXPIRATION,

    @SerializedName("cancelation")
    CANCELATION;
}
