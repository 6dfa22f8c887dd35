/*
 * Holds the merchant settings, invoice id and mutable card-saving and payment-type choices for one
 * transaction. Gateway, merchant id and public id are derived from the merchant settings on each
 * read and are not stored.
 */
package me.ondoc.patient.data.models

import me.ondoc.data.models.InvoicePaymentType
import me.ondoc.data.models.MerchantSettings
import app.socket2.PaymentGateways
import java.io.Serializable

class TransactionInfo(
        val merchantSettings: MerchantSettings,
        val invoiceId: Long,
        var allowSaveCard: Boolean,
        var paymentType: InvoicePaymentType
) : Serializable {

    val gateway get() = PaymentGateways.Gateway.fromProviderName(
            merchantSettings.paymentProvider.providerName
    )

    val merchantId get() = merchantSettings.id

    /**
     * A CloudPayments provider uses the public key of its connection. Any other provider name
     * falls back to the Sberbank connection's merchant value.
     */
    val publicId get() = when (merchantSettings.paymentProvider.providerName) {
        PaymentGateways.Gateway.CLOUDPAYMENTS.providerName() -> merchantSettings.cloudPaymentsConnection.publicKey
        else -> merchantSettings.sberbankConnection.merchant
    }
}
