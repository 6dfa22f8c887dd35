package me.ondoc.data.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each constant carries its lowercase name twice: in the annotation and in providerName.
 */
enum class PaymentProvider(
    val providerName: String
) {
    @c_2("sberbank")
    SBERBANK(providerName = "sberbank"),
    @c_2("cloudpayments")
    CLOUDPAYMENTS(providerName = "cloudpayments"),
}
