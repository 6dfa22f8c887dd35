/*
 * Presenter for the notification settings view, built from delegates rather than its own logic. A
 * config delegate, a settings updater, a logout delegate and a session change tracker are each
 * created here. The updater uses the clinics API, the user id source and the subscription manager.
 * Logout requests are forwarded to the logout delegate.
 */
package app.clinic.notifications

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.settings.config.ConfigDelegate
import app.settings.updater.SettingsUpdaterDelegate
import auth.presenter.LogoutPresenter
import app.navigation3.SessionPresenter
import app.user.MutableUserIdSource
import chat2.PatientClinicsApi
import settings.NotificationsSettingsView

class NotificationSettingsPresenter(
    userLoggedIdStore: MutableUserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<NotificationsSettingsView>() {

    val configDelegate: ConfigDelegate<NotificationsSettingsView> = ConfigDelegate()
    val notificationsSettingsUpdaterDelegate: SettingsUpdaterDelegate<NotificationsSettingsView> = SettingsUpdaterDelegate(usecases, userLoggedIdStore, processor)
    val logoutDelegate: LogoutPresenter<Any> = LogoutPresenter(usecases, processor)

    val userChangeDelegate: SessionPresenter<Any> = SessionPresenter(userLoggedIdStore)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
