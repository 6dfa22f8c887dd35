/*
 * Holds a clinic-search presenter and a logout presenter built from the same user id source,
 * clinics API and subscription manager, and sends logout requests from this error-handling
 * presenter to the logout delegate.
 */
package app.search2

import chat2.PatientClinicsApi
import auth.presenter.LogoutPresenter
import app.search.filter.ClinicSearchPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import app.search.filter.ClinicsFilterView

class SearchDelegateHolder(userLoggedIdProvider: UserIdSource, usecases: PatientClinicsApi, processor: SubscriptionManager) : ErrorHandlingPresenter<Any>() {

    val clinicsSearchNewDelegate: ClinicSearchPresenter<ClinicsFilterView> = ClinicSearchPresenter(userLoggedIdProvider, usecases, processor)

    val logoutDelegate: LogoutPresenter<Any> = LogoutPresenter(usecases, processor)
    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
