package me.ondoc.data.models

import com.google.gson.annotations.SerializedName as c_2

enum class InvoicePaymentType {
    @c_2("advance") ADVANCE,
    @c_2("deferred") DEFERRED,
    /**
     * UNKNOWN has no c_2 name, unlike ADVANCE and DEFERRED.
     */
    UNKNOWN;
}
