/*
 * Presenter for the insurance clinics screen. It hands clinic searching to a
 * ClinicsSearchResultsDelegate and logout to a LogoutPresenter, and both are built from the same
 * use cases and subscription manager. It also reads the configured destination and tells the
 * attached view whether to open the list or the map.
 */
package clinics.search.results

import app.bootstrap.AppInjector
import app.mvp.ErrorHandlingPresenter
import app.patient.mapping.PatientVerificationInteractor
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import me.ondoc.platform.config.InsuranceClinicsDestination

class InsuranceClinicsPresenter(
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    fetchCitiesWithInsurance: FetchCitiesWithInsuranceUseCase,
    patientInteractor: PatientVerificationInteractor,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<InsuranceClinicsView>() {
    val searchResultsDelegate = ClinicsSearchResultsDelegate<InsuranceClinicsView>(
        userLoggedIdProvider,
        usecases,
        fetchCitiesWithInsurance,
        patientInteractor,
        processor
    )
    val logoutDelegate = LogoutPresenter<InsuranceClinicsView>(
        usecases,
        processor
    )

    /**
     * Nothing happens when no view is attached, because view is reached through a safe call.
     */
    fun isNeedToShowMapOrList() {
        when (AppInjector.jsonConfig.insuranceClinicsDestination) {
            InsuranceClinicsDestination.List -> {
                view?.openDestination(InsuranceClinicsDestination.List)
            }
            InsuranceClinicsDestination.Map -> {
                view?.openDestination(InsuranceClinicsDestination.Map)
            }
        }
    }

    /**
     * The base presenter's logout hook is passed on to the logout delegate.
     */
    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
