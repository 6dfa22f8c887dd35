package payment.cardstate

import android.os.Bundle
import chat2.PatientClinicsApi
import io.reactivex.Flowable
import me.ondoc.patient.data.models.TransactionResponse
import paying.PayingStrategy
import patient.payment.ui.BasePaymentPresenter
import patient.payment.ui.PaymentLimitsView
import payment.ui.PaymentMethodsView
import paymentstate.OnlineLimitWarningPresenter
import paymentstate.StateHandler

/**
 * Card payment of a DrabeBex (second opinion) order: the transaction is requested for the service
 * and doctor ids of the payment screen's extras.
 */
class DrabeBexPaymentCardHandler(private val usecases: PatientClinicsApi) : StateHandler {

    override fun createState(): PayingStrategy = object : BasePaymentPresenter(usecases) {
        override fun requestTransaction(args: Bundle): Flowable<TransactionResponse> =
            usecases.endpoints.requestSecondOpinionTransactionId(
                args.getLong("extra::second_opinion_service_id"),
                args.getLong("extra::second_opinion_doctor_id"),
            )
    }

    override fun <View : PaymentMethodsView> createPresenter(): PaymentLimitsView<View> = OnlineLimitWarningPresenter()

    companion object {
        /** Tag under which this handler is registered. */
        val key: String = "DrabeBexPaymentCardStateHandler"

        /** The handler state a payment screen is opened with. */
        fun createState(): String = key
    }
}
