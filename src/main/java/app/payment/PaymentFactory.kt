package app.payment

import android.app.Activity
import app.config2.AppBuildConfig
import app.socket.PaymentConfig
import app.socket2.PaymentGateways
import com.google.android.gms.tasks.Task
import mc.e_2
import mc.i_2
import mc.n_2
import mc.p_2
import mc.q_2
import mc.s_2
import mc.t_2

object PaymentFactory {
    fun buildTransactionInfo(
        price: String,
        currency: String?
    ): s_2 {
        // currency must not be null, because a null value throws NullPointerException here.
        return s_2.p()
            .d(3)
            .c(price)
            .b(currency!!)
            .a()
    }

    fun isReadyToPay(client: q_2): Task<Boolean> {
        val request = i_2.p().run {
            // Methods are added in list order, and buildPaymentDataRequest uses the same list.
            PaymentConfig.allowedPaymentMethods.forEach { method ->
                a(method)
            }
            b()
        }
        // The answer arrives asynchronously through the returned Task.
        return client.d(request)
    }

    fun createPaymentsClient(activity: Activity, appBuildConfig: AppBuildConfig): q_2 {
        // Only the value passed to b differs: 1 for release builds, 3 otherwise.
        val environment = if (appBuildConfig.isRelease) {
            t_2.a_2.a_3()
                .b(1)
                .a()
        } else {
            t_2.a_2.a_3()
                .b(3)
                .a()
        }
        return t_2.a(activity, environment)
    }

    fun buildGatewayRequest(transactionInfo: s_2, publicId: String, gateway: PaymentGateways.Gateway): n_2 {
        // publicId is sent under the key gatewayMerchantId, next to the gateway name.
        val parameters = p_2.p()
            .c(1)
            .a("gateway", gateway.gatewayName)
            .a("gatewayMerchantId", publicId)
            .b()

        return buildPaymentDataRequest(transactionInfo, parameters)
    }

    private fun buildPaymentDataRequest(transactionInfo: s_2, cardParameters: p_2): n_2 {
        val emailRequired = false

        return n_2.p()
            .f(false)
            .d(true)
            .g(emailRequired)
            .h(transactionInfo)
            .a(PaymentConfig.allowedPaymentMethods)
            .c(
                e_2.p()
                    .a(PaymentConfig.allowedCardNetworks)
                    .c(true)
                    .e(true)
                    .b()
            )
            .e(cardParameters)
            .i(true)
            .b()
    }
}
