/*
 * Combines three delegates that share one API client and one subscription manager: a list
 * presenter for searches, a select presenter for saving the user's choice, and a logout presenter.
 * The fragment calls these delegates directly. performLogout is forwarded to the logout delegate.
 */
package timezone2

import auth.presenter.LogoutPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import timezone.TimeZoneListPresenter
import timezone.TimeZoneSelectPresenter
import timezone.TimeZoneSelectView
import timezone.TimeZoneListView

class TimeZoneSearchPresenter(usecases: PatientClinicsApi, processor: SubscriptionManager) :
        ErrorHandlingPresenter<Any>() {

    val timeZoneSearchDelegate = TimeZoneListPresenter<TimeZoneListView>(usecases, processor)
    val timeZoneUpdateByUserDelegate = TimeZoneSelectPresenter<TimeZoneSelectView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() = logoutDelegate.onPerformLogout()
}
