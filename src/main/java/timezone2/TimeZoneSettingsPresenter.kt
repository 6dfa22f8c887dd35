/*
 * Pairs a current-time-zone delegate with a logout delegate, both built from the same API client
 * and subscription manager. performLogout is forwarded to the logout delegate.
 */
package timezone2

import auth.presenter.LogoutPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import timezone.CurrentTimeZonePresenter
import timezone.CurrentTimeZoneView

class TimeZoneSettingsPresenter(usecases: PatientClinicsApi, processor: SubscriptionManager) :
        ErrorHandlingPresenter<Any>() {

    val timeZoneSettingsDelegate = CurrentTimeZonePresenter<CurrentTimeZoneView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() = logoutDelegate.onPerformLogout()
}
