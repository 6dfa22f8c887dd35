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
 * Card payment of a program purchase: the transaction is requested for the program id of the
 * payment screen's extras.
 */
class ProgramPaymentCardHandler(private val usecases: PatientClinicsApi) : StateHandler {

    override fun createState(): PayingStrategy = object : BasePaymentPresenter(usecases) {
        override fun requestTransaction(args: Bundle): Flowable<TransactionResponse> =
            usecases.endpoints.requestProgramTransactionId(args.getLong("extra::program_id"))
    }

    override fun <View : PaymentMethodsView> createPresenter(): PaymentLimitsView<View> = OnlineLimitWarningPresenter()

    companion object {
        /** Tag under which this handler is registered. */
        val key: String = "ProgramPaymentCardStateHandler"

        /** The handler state a payment screen is opened with. */
        fun create(): String = key
    }
}
