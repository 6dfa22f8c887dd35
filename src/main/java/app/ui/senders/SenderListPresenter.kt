/*
 * Holds the sender list delegate and a logout delegate built on the same subscription manager, and
 * hands logout requests to the logout delegate.
 */
package app.ui.senders

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class SenderListPresenter(usecases: PatientClinicsApi, processor: SubscriptionManager) : ErrorHandlingPresenter<Any>() {

    val senderListDelegate = SenderListDelegate<SenderListView>(processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() = logoutDelegate.onPerformLogout()

}
