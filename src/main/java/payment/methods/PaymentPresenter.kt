/*
 * Combines several payment presenters, which share one clinics API and subscription manager,
 * behind one presenter. Card id, card state and transaction updates are sent to each entry of
 * delegates that implements the matching interface. Logout goes straight to the logout delegate.
 */
package payment.methods

import app.mvp.ErrorHandlingPresenter
import app.payment4.CardPaymentPresenter
import app.payment4.CardPaymentPresenter2
import app.payment4.PaymentConfirmationPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import me.ondoc.patient.data.models.TransactionInfo
import patient.payment.ui.PaymentCardIdAware
import patient.payment.ui.PaymentCardStateListener
import patient.payment.ui.PaymentCardView
import patient.payment.ui.PaymentTransactionAware
import patient.payment.ui.PaymentVisibilityView
import patient.payment.ui.PaymentProgressContentView

class PaymentPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager,
) : ErrorHandlingPresenter<Any>(),
    PaymentCardIdAware,
    PaymentCardStateListener,
    PaymentTransactionAware {

    val basePayWithGooglePayDelegate = PaymentConfirmationPresenter<PaymentCardView>(usecases, processor)
    val confirmPaymentDelegate = CardPaymentPresenter<PaymentProgressContentView>(processor)
    val multiCardDelegate = MultiCardPresenter<PaymentCardsView>(usecases, processor)
    val payWithPaymentCardDelegate = CardPaymentPresenter2<PaymentVisibilityView>(processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() = logoutDelegate.onPerformLogout()

    override fun setPaymentCardId(cardId: Long) {
        // Only delegates that implement PaymentCardIdAware get the id. If none do, the call does
        // nothing.
        delegates.filterIsInstance<PaymentCardIdAware>()
            .forEach { it.setPaymentCardId(cardId) }
    }

    /**
     * The handler string and limit flag are passed to each listener delegate unchanged.
     */
    override fun setPaymentCardStateHandler(handler: String, isLimitExceeded: Boolean) {
        delegates.filterIsInstance<PaymentCardStateListener>()
            .forEach { it.setPaymentCardStateHandler(handler, isLimitExceeded) }
    }

    /**
     * Every delegate that implements PaymentTransactionAware gets the same TransactionInfo object.
     */
    override fun setPaymentTransaction(transactionInfo: TransactionInfo) {
        delegates.filterIsInstance<PaymentTransactionAware>()
            .forEach { it.setPaymentTransaction(transactionInfo) }
    }
}
