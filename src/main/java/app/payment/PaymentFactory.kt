package app.payment

import android.app.Activity
import app.config2.AppBuildConfig
import app.socket.PaymentConfig
import app.socket2.PaymentGateways
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.CardRequirements as e_2
import com.google.android.gms.wallet.IsReadyToPayRequest as i_2
import com.google.android.gms.wallet.PaymentDataRequest as n_2
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters as p_2
import com.google.android.gms.wallet.PaymentsClient as q_2
import com.google.android.gms.wallet.TransactionInfo as s_2
import com.google.android.gms.wallet.Wallet as t_2

object PaymentFactory {
    fun buildTransactionInfo(
        price: String,
        currency: String?
    ): s_2 {
        // currency must not be null, because a null value throws NullPointerException here.
        return s_2.newBuilder()
            .setTotalPriceStatus(3)
            .setTotalPrice(price)
            .setCurrencyCode(currency!!)
            .build()
    }

    fun isReadyToPay(client: q_2): Task<Boolean> {
        val request = i_2.newBuilder().run {
            // Methods are added in list order, and buildPaymentDataRequest uses the same list.
            PaymentConfig.allowedPaymentMethods.forEach { method ->
                addAllowedPaymentMethod(method)
            }
            build()
        }
        // The answer arrives asynchronously through the returned Task.
        return client.isReadyToPay(request)
    }

    fun createPaymentsClient(activity: Activity, appBuildConfig: AppBuildConfig): q_2 {
        // Only the value passed to b differs: 1 for release builds, 3 otherwise.
        val environment = if (appBuildConfig.isRelease) {
            t_2.WalletOptions.Builder()
                .setEnvironment(1)
                .build()
        } else {
            t_2.WalletOptions.Builder()
                .setEnvironment(3)
                .build()
        }
        return t_2.getPaymentsClient(activity, environment)
    }

    fun buildGatewayRequest(transactionInfo: s_2, publicId: String, gateway: PaymentGateways.Gateway): n_2 {
        // publicId is sent under the key gatewayMerchantId, next to the gateway name.
        val parameters = p_2.newBuilder()
            .setPaymentMethodTokenizationType(1)
            .addParameter("gateway", gateway.gatewayName)
            .addParameter("gatewayMerchantId", publicId)
            .build()

        return buildPaymentDataRequest(transactionInfo, parameters)
    }

    private fun buildPaymentDataRequest(transactionInfo: s_2, cardParameters: p_2): n_2 {
        val emailRequired = false

        return n_2.newBuilder()
            .setPhoneNumberRequired(false)
            .setShippingAddressRequired(true)
            .setEmailRequired(emailRequired)
            .setTransactionInfo(transactionInfo)
            .addAllowedPaymentMethods(PaymentConfig.allowedPaymentMethods)
            .setCardRequirements(
                e_2.newBuilder()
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
