package me.ondoc.data.models

import com.google.gson.annotations.SerializedName as ApiField

enum class BonusTransactionType {
    @ApiField("accrual")
    ACCRUAL,

    /**
     * "hold" is listed as an alternate API value that also maps to PURCHASE.
     */
    @ApiField(value = "purchase", alternate = ["hold"])
    PURCHASE,

    @ApiField("expiration")
    EXPIRATION,

    @ApiField("cancelation")
    CANCELATION;
}
