/*
 * Payment providers; Gson maps each serialized name to its constant, and providerName carries the
 * same string.
 */
package me.ondoc.data.models

import com.google.gson.annotations.SerializedName

enum class PaymentProvider(
    val providerName: String
) {
    @SerializedName("sberbank")
    SBERBANK(providerName = "sberbank"),
    @SerializedName("cloudpayments")
    CLOUDPAYMENTS(providerName = "cloudpayments"),
}
