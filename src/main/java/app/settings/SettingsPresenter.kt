/*
 * Groups a user settings presenter and a logout presenter under one delegating presenter. Both
 * receive the same usecases and SubscriptionManager, and the settings presenter also gets the user
 * id source.
 */
package app.settings

import app.mvp.DelegatingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import esia2.UserSettingsPresenter
import esia2.UserSettingsView

class SettingsPresenter(
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : DelegatingPresenter<Any>() {
    val settingsDelegate = UserSettingsPresenter<UserSettingsView>(userLoggedIdProvider, usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)
}
