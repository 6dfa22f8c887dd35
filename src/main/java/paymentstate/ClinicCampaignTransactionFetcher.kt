/*
 * Requests a clinic campaign transaction for the clinic and campaign ids passed in the arguments
 * bundle.
 */
package paymentstate

import android.os.Bundle
import chat2.PatientClinicsApi
import io.reactivex.Flowable
import me.ondoc.patient.data.models.TransactionResponse
import patient.payment.ui.BasePaymentPresenter

class ClinicCampaignTransactionFetcher(
    usecases: PatientClinicsApi
) : BasePaymentPresenter(usecases) {

    override fun requestTransaction(args: Bundle): Flowable<TransactionResponse> {
        return usecases
            .endpoints
            .requestClinicCampaignTransactionId(
                args.getLong("extra::clinic_id"),
                args.getLong("extra::campaign_id")
            )
    }
}
