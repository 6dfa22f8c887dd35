/*
 * Groups four presenter delegates for the payment cards screen: card deletion, multiple cards,
 * primary card selection and logout. They share the same usecases and SubscriptionManager. The
 * class acts as one presenter. Logout goes to the logout delegate, and a card id is sent to every
 * PaymentCardIdAware entry of the inherited delegates list.
 */
package dradelin.ui

import app.bootstrap.DependencyAccess
import app.mvp.ErrorHandlingPresenter
import app.payment4.FamilyFinancesPresenter
import app.payment4.PrimaryCardPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import patient.payment.ui.CardDeletionView
import patient.payment.ui.PaymentCardIdAware
import patient.payment.ui.PaymentCardSelectionView
import payment.methods.MultiCardPresenter
import payment.methods.PaymentCardsView

class PaymentCardsDelegates(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager,
    userLoggedIdProvider: UserIdSource
) : ErrorHandlingPresenter<Any>(),
    PaymentCardIdAware
{
    val deletePaymentCardDelegate = FamilyFinancesPresenter<CardDeletionView>(
        usecases = usecases,
        userLoggedIdProvider = userLoggedIdProvider,
        processor = processor
    )

    val multiCardDelegate = MultiCardPresenter<PaymentCardsView>(
        usecases = usecases,
        processor = processor
    )

    // Unlike the other delegates, this one gets its endpoints from DependencyAccess instead of the
    // constructor's usecases.
    val primaryPaymentCardDelegate = PrimaryCardPresenter<PaymentCardSelectionView>(
        endpoints = DependencyAccess.getPatientEndpoints(),
        processor = processor
    )

    val logoutDelegate = LogoutPresenter<Any>(
        usecases = usecases,
        processor = processor
    )

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    override fun setPaymentCardId(cardId: Long) {
        // Only delegates implementing PaymentCardIdAware receive the id, and the others are
        // skipped.
        delegates.filterIsInstance<PaymentCardIdAware>().forEach {
            it.setPaymentCardId(cardId)
        }
    }

}
