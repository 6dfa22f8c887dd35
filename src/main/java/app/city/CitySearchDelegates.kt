/*
 * Groups the two presenters the city search screen needs. The city search presenter is built from
 * the API, the subscription manager, the filter mode and the insurance use case. The logout
 * presenter shares the same API and manager. Logout requests that reach this presenter are
 * forwarded to the logout delegate.
 */
package app.city

import app.mvp.ErrorHandlingPresenter
import app.mvp.InsuranceProgramFilter as ReferralState
import app.rx.SubscriptionManager
import app.search.filter.CitySearchPresenter
import auth.presenter.LogoutPresenter
import clinics.search.results.FetchCitiesWithInsuranceUseCase
import chat2.PatientClinicsApi
import app.search.filter.CitySearchView

class CitySearchDelegates(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager,
    mode: ReferralState,
    fetchCitiesWithInsurance: FetchCitiesWithInsuranceUseCase
) : ErrorHandlingPresenter<Any>() {
    val citySearchDelegate: CitySearchPresenter<CitySearchView> =
        CitySearchPresenter(usecases, processor, mode, fetchCitiesWithInsurance)

    val logoutDelegate: LogoutPresenter<Any> =
        LogoutPresenter(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
