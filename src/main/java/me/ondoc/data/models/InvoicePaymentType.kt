package me.ondoc.data.models

import com.google.gson.annotations.SerializedName

enum class InvoicePaymentType {
    @SerializedName("advance") ADVANCE,
    @SerializedName("deferred") DEFERRED,
    /**
     * UNKNOWN has no SerializedName name, unlike ADVANCE and DEFERRED.
     */
    UNKNOWN;
}
