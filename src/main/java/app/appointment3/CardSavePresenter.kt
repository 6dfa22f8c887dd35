/*
 * Pairs a saved-cards presenter, built from the clinics API endpoints, with a logout presenter,
 * both sharing one subscription manager. Logout requests from the error-handling base go to the
 * logout delegate.
 */
package app.appointment3

import app.payment.presenter.SavedCardsPresenter
import payment.ui.PaymentCardView
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import app.mvp.ErrorHandlingPresenter
import chat2.PatientClinicsApi

class CardSavePresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val cardSaveDelegate = SavedCardsPresenter<PaymentCardView>(
        usecases.endpoints,
        processor
    )

    val logoutDelegate: LogoutPresenter<Any> = LogoutPresenter(
        usecases,
        processor
    )

    override fun performLogout() = logoutDelegate.onPerformLogout()
}
