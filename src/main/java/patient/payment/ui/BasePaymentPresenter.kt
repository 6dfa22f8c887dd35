/*
 * Shared base for payment presenters that implements PayingStrategy's three payment paths. Each
 * path delegates to chat2 helper functions through the usecases API or its endpoints and returns
 * an RxJava Flowable. The overrides are final, so subclasses inherit these paths unchanged and
 * only add their own behaviour.
 */
package patient.payment.ui

import app.realm.cache.withIoSchedulers
import app.socket2.CardDetails
import app.socket2.PaymentGateways.Gateway
import chat2.PatientClinicsApi
import chat2.confirmPaymentForTransaction
import chat2.payWithExistingCard
import chat2.payWithNewCard
import io.reactivex.Flowable
import me.ondoc.patient.data.PatientEndpoints
import me.ondoc.patient.data.models.TransactionInfo
import paying.PayingStrategy

abstract class BasePaymentPresenter(protected val usecases: PatientClinicsApi) : PayingStrategy {

    /**
     * Confirms a token payment for an acquiring transaction. The Flowable comes straight from
     * confirmPaymentForTransaction; unlike the two card paths, withIoSchedulers is not applied
     * here.
     */
    final override fun payWithToken(token: String, acqTransactionId: String, transactionInfo: TransactionInfo): Flowable<Unit> {
        return usecases.confirmPaymentForTransaction(token, acqTransactionId, transactionInfo)
    }

    final override fun addPaymentCard(card: CardDetails, cardOwner: String, saveCard: Boolean, transaction: TransactionInfo, makeCardPrimary: Boolean?): Flowable<Any> {
        // Wraps the transaction in a one-item Flowable, because payWithNewCard is an extension
        // applied to a Flowable of transactions.
        val transactionSource = Flowable.just(transaction)
        return transactionSource.payWithNewCard(usecases.endpoints, card, cardOwner, saveCard, makeCardPrimary).withIoSchedulers()
    }

    final override fun payWithSavedCard(paymentCardId: Long, transaction: TransactionInfo, makeCardPrimary: Boolean): Flowable<Any> {
        val endpoints: PatientEndpoints = usecases.endpoints
        // The gateway is looked up by the lowercased provider name, so a provider named "ABC" is
        // resolved as "abc".
        val acqProvider = Gateway.fromProviderName(transaction.merchantSettings.paymentProvider.name.lowercase())
        return payWithExistingCard(transaction, endpoints, paymentCardId, acqProvider, makeCardPrimary).withIoSchedulers()
    }

}
