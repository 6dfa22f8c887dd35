/*
 * Holds the delegates for the clinic system chat notifications screen: a notification loader
 * driven by the shared SubscriptionManager, and a logout delegate built from the same
 * dependencies. The fragment reaches the loader through systemChatNotificationsDelegate, and
 * performLogout forwards to the logout delegate.
 */
package app.peltevex

import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import renmerix.RenmeRixNotificationsPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import renmerix.RenmeRixNotificationView

class ClinicSystemChatNotificationsPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val systemChatNotificationsDelegate = RenmeRixNotificationsPresenter<RenmeRixNotificationView>(
        usecases = usecases,
        uiProcessor = processor
    )

    val logoutDelegate = LogoutPresenter<Any>(
        usecases = usecases,
        processor = processor
    )

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
