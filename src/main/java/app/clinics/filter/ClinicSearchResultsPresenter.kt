/*
 * Presenter for clinic search results that holds a search delegate, built from the user id source,
 * API and subscription manager, plus a logout delegate sharing that API and manager.
 */
package app.clinics.filter

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource as UserLoggedIdProvider
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import clinic.search.ClinicSearchPresenter
import clinic.search.ClinicSearchView

class ClinicSearchResultsPresenter(userLoggedIdProvider: UserLoggedIdProvider,
                                   usecases: PatientClinicsApi,
                                   processor: SubscriptionManager) : ErrorHandlingPresenter<Any>() {

    val clinicSearchResultsDelegate = ClinicSearchPresenter<ClinicSearchView>(userLoggedIdProvider, usecases, processor)

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    /**
     * Logout is handled entirely by the logout delegate.
     */
    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

}
