/*
 * Starts a Sber payment for an invoice with a new card. It builds a lowercase return URL from the
 * configured patient panel address and puts it in a body with the invoice id, a mobile source
 * marker and the card flags. It then sends the body to the Sber endpoint inside safeCall.
 */
package app.payment.usecase

import app.network2.BaseUseCase
import app.payment.models.SberPayNewCardBody
import me.ondoc.patient.libs.network.payment.data.PaymentEndpoints
import me.ondoc.platform.config.JsonConfig

class PayByNewCardViaSberUseCaseImpl(
    private val paymentEndpoints: PaymentEndpoints,
    private val jsonConfig: JsonConfig
) : BaseUseCase(), PayByNewCardViaSberUseCase {

    override suspend fun payByNewCardViaSber(
        invoiceId: Long,
        saveCard: Boolean,
        makeCardPrimary: Boolean
    ) =
        safeCall {
            // The "payment-completed" path is appended to the panel URL, and the whole string is
            // then lowercased, host and path alike.
            val paymentSuccessUrl = buildRedirectUrl(
                patientPanelUrl = jsonConfig.patientPanelUrl,
                redirectUrl = "payment-completed"
            ).lowercase()

            val body = SberPayNewCardBody(
                invoiceId = invoiceId,
                returnUrl = paymentSuccessUrl,
                source = SberPayNewCardBody.PlatformType.MOBILE,
                saveCard = saveCard,
                makeCardPrimary = makeCardPrimary
            )
            paymentEndpoints.sberPayWithNewPaymentCard(body)
        }
}
