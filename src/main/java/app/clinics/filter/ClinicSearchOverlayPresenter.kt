/*
 * Presenter that pairs a clinic list delegate with a logout delegate, both built on the same API
 * and subscription manager; performLogout hands off to the logout delegate.
 */
package app.clinics.filter

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import clinic.search.ClinicListPresenter
import clinic.search.ClinicListView

class ClinicSearchOverlayPresenter(usecases: PatientClinicsApi,
                                   processor: SubscriptionManager) : ErrorHandlingPresenter<Any>() {

    /**
     * The search fragment reads this delegate as its data source, search presenter and query
     * listener.
     */
    val clinicSearchOverlayDelegate = ClinicListPresenter<ClinicListView>(usecases, processor)

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

}
