/*
 * Presenter for the overlay list: it exposes the list delegate the fragment binds to, and sends
 * logout to a logout delegate.
 */
package doctorsearch3

import auth.presenter.LogoutPresenter
import doctor.search.DoctorSearchView
import doctor.search.DoctorSearchPresenter as DoctorsListDelegate
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi

class DoctorsListPresenter(
	usecases: PatientClinicsApi,
	processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>()
{
	/**
	 * Gets the same two constructor values that the logout delegate receives.
	 */
	val listDelegate = DoctorsListDelegate<DoctorSearchView>(
		usecases, processor
	)

	val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

	override fun performLogout() {
		logoutDelegate.onPerformLogout()
	}
}
