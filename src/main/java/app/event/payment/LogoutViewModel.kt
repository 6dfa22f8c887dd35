/*
 * Bundles an event presenter and a logout presenter, both built from the same three dependencies,
 * and routes the inherited logout action to the logout presenter.
 */
package app.event.payment

import app.event3.EventPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import app.event3.EventView

class LogoutViewModel(
        userLoggedIdProvider: UserIdSource,
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {
    val appointmentEventPaymentDelegate = EventPresenter<EventView>(userLoggedIdProvider, usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    /**
     * Logout is handled entirely by logoutDelegate.
     */
    override fun performLogout() = logoutDelegate.onPerformLogout()
}
