/*
 * Supplies the clinic campaign payment flow: createState returns a new transaction fetcher sharing
 * the given API, and createPresenter a new clinic limit warning presenter.
 */
package paymentstate

import chat2.PatientClinicsApi
import paying.PayingStrategy
import patient.payment.ui.PaymentLimitsView
import payment.ui.PaymentMethodsView

class ClinicCampaignStateHandler(private val usecases: PatientClinicsApi) : StateHandler {

    override fun createState(): PayingStrategy {
        return ClinicCampaignTransactionFetcher(usecases)
    }

    override fun <View: PaymentMethodsView> createPresenter(): PaymentLimitsView<View> {
        return ClinicLimitWarningPresenter()
    }

    companion object {
        val handlerTag: String = "ClinicCampaignPaymentCardStateHandler"
    }
}
