/*
 * Holds the city list delegate that the fragment reads, plus a logout delegate. performLogout
 * forwards to the logout delegate, and both delegates get the same subscription manager.
 */
package app.appointment.selection

import app.mvp.ErrorHandlingPresenter
import app.appointment.presenter.CityListView
import app.rx.SubscriptionManager
import app.appointment.presenter.CityListPresenter
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class CityPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
): ErrorHandlingPresenter<Any>() {

    override fun performLogout() = logoutDeleate.onPerformLogout()

    val listDelegate = CityListPresenter<CityListView>(processor)
    private val logoutDeleate = LogoutPresenter<Any>(usecases, processor)
}
