/*
 * Implements payment confirmation by passing the order id straight to the analyzes endpoints and
 * wrapping each call in an app.network2 helper that turns it into a Result. Neither method adds
 * state or checks of its own.
 */
package checkout.analyzes

import app.logging.Loggable
import app.logging.LoggerFactory
import app.merchant.model.PaymentSessionModel
import app.network2.safeApiCall as safeCall
import app.network2.safeCallResponse
import me.ondoc.patient.libs.network.analyzes.data.AnalyzesEndpoints

class AnalyzesPaymentInteractorImpl(
    private val analyzesEndpoints: AnalyzesEndpoints,
) : AnalyzesPaymentInteractor, Loggable by LoggerFactory.create() {

    override suspend fun confirmOnlinePayment(orderId: Long): Result<PaymentSessionModel> {
        return safeCall {
            analyzesEndpoints.confirmOnlinePayment(orderId)
        }
    }

    override suspend fun confirmOfflinePayment(orderId: Long): Result<Unit> {
        // The offline call goes through the response-based wrapper, because it yields Result<Unit>
        // rather than a parsed model.
        return safeCallResponse {
            analyzesEndpoints.confirmOfflinePayment(orderId)
        }
    }
}
