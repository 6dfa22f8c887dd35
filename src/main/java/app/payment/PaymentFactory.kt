/*
 * Builds the Google Pay client and requests for the payment flow. createPaymentsClient yields a
 * client whose environment depends on the release flag, and isReadyToPay asks that client whether
 * the allowed methods are usable. buildTransactionInfo produces the price info that
 * buildGatewayRequest wraps, together with gateway tokenization parameters, into a full payment
 * data request. PaymentConfig supplies the allowed methods and card networks to both kinds of
 * request.
 */
package app.payment

import android.app.Activity
import app.config2.AppBuildConfig
import app.socket.PaymentConfig
import app.socket2.PaymentGateways
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.CardRequirements
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.TransactionInfo
import com.google.android.gms.wallet.Wallet

object PaymentFactory {
    fun buildTransactionInfo(
        price: String,
        currency: String?
    ): TransactionInfo {
        return TransactionInfo.newBuilder()
            .setTotalPriceStatus(3)
            .setTotalPrice(price)
            .setCurrencyCode(currency!!)
            .build()
    }

    fun isReadyToPay(client: PaymentsClient): Task<Boolean> {
        val request = IsReadyToPayRequest.newBuilder().run {
            PaymentConfig.allowedPaymentMethods.forEach { method ->
                addAllowedPaymentMethod(method)
            }
            build()
        }
        // Returns the asynchronous Task without waiting, so callers read the Boolean when the Task
        // completes.
        return client.isReadyToPay(request)
    }

    fun createPaymentsClient(activity: Activity, appBuildConfig: AppBuildConfig): PaymentsClient {
        val environment = if (appBuildConfig.isRelease) {
            Wallet.WalletOptions.Builder()
                .setEnvironment(1)
                .build()
        } else {
            Wallet.WalletOptions.Builder()
                .setEnvironment(3)
                .build()
        }
        return Wallet.getPaymentsClient(activity, environment)
    }

    fun buildGatewayRequest(transactionInfo: TransactionInfo, publicId: String, gateway: PaymentGateways.Gateway): PaymentDataRequest {
        // The gateway name and the caller's publicId, sent as the gateway merchant id, tell Google
        // Pay which processor receives the token.
        val parameters = PaymentMethodTokenizationParameters.newBuilder()
            .setPaymentMethodTokenizationType(1)
            .addParameter("gateway", gateway.gatewayName)
            .addParameter("gatewayMerchantId", publicId)
            .build()

        return buildPaymentDataRequest(transactionInfo, parameters)
    }

    private fun buildPaymentDataRequest(transactionInfo: TransactionInfo, cardParameters: PaymentMethodTokenizationParameters): PaymentDataRequest {
        val emailRequired = false

        // Shipping and billing addresses are required, while phone and email are not. Prepaid
        // cards are accepted and the payment sheet UI is required.
        return PaymentDataRequest.newBuilder()
            .setPhoneNumberRequired(false)
            .setShippingAddressRequired(true)
            .setEmailRequired(emailRequired)
            .setTransactionInfo(transactionInfo)
            .addAllowedPaymentMethods(PaymentConfig.allowedPaymentMethods)
            .setCardRequirements(
                CardRequirements.newBuilder()
                    .addAllowedCardNetworks(PaymentConfig.allowedCardNetworks)
                    .setAllowPrepaidCards(true)
                    .setBillingAddressRequired(true)
                    .build()
            )
            .setPaymentMethodTokenizationParameters(cardParameters)
            .setUiRequired(true)
            .build()
    }
}
