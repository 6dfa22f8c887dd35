/*
 * Bundles a clinic delegate, a city delegate and a logout delegate that share one API and
 * subscription manager. The fragment calls the delegates directly, and logout is routed to the
 * logout delegate.
 */
package app.clinic.add

import app.city2.CityPresenter2 as CityPresenter
import app.city2.CityView
import app.clinic3.ClinicPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import app.clinic3.ClinicView

class AddClinicPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val addClinicDelegate = ClinicPresenter<ClinicView>(usecases, processor)
    val getCityDelegate = CityPresenter<CityView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() = logoutDelegate.onPerformLogout()
}
