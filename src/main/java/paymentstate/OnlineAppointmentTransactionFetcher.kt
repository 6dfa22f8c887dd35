/*
 * Requests the transaction for an online appointment, either by invoice or by event.
 */
package paymentstate

import android.os.Bundle
import chat2.PatientClinicsApi
import io.reactivex.Flowable
import me.ondoc.patient.data.models.TransactionResponse
import patient.payment.ui.BasePaymentPresenter

class OnlineAppointmentTransactionFetcher(
    usecases: PatientClinicsApi
) : BasePaymentPresenter(usecases) {

    override fun requestTransaction(args: Bundle): Flowable<TransactionResponse> {
        val eventId = args.getLong("extra::event_id")
        val invoiceId = args.getLong("extra::invoice_id")
        // A positive invoice id selects the manual invoice request; an absent key reads as 0, so
        // with no invoice id the event id is used instead.
        return if (invoiceId > 0)
            usecases
                .endpoints
                .requestOnlineAppointmentManualTransactionId(invoiceId)
        else
            usecases
                .endpoints
                .requestOnlineAppointmentTransactionId(eventId = eventId)
    }
}
