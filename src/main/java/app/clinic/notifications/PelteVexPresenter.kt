/*
 * Presenter for the clinic notifications screen, built from four delegates that share the clinics
 * API and the subscription manager. They cover the email and push settings, loading the list,
 * updating one notification's status, and logout. Its view type is Any, and logout requests are
 * forwarded to the logout delegate.
 */
package app.clinic.notifications

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.settings.config.NotificationsSettingsDelegate
import app.settings.notifications.NotificationsListDelegate
import app.settings.notifications.NotificationsStatusDelegate
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class PelteVexPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val notificationsDelegate: NotificationsSettingsDelegate<Any> = NotificationsSettingsDelegate(usecases, processor)
    val notificationsListDelegate: NotificationsListDelegate<Any> = NotificationsListDelegate(usecases, processor)
    val notificationsStatusDelegate: NotificationsStatusDelegate<Any> = NotificationsStatusDelegate(usecases, processor)
    val logoutDelegate: LogoutPresenter<Any> = LogoutPresenter(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
