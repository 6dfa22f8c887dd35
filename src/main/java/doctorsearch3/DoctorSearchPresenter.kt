/*
 * Presenter for the results screen: it owns the search results delegate that the fragment drives,
 * and a logout delegate.
 */
package doctorsearch3

import auth.presenter.LogoutPresenter
import doctor.search.DoctorsFilterView
import doctor.search.DoctorsListPresenter as DoctorSearchResultsDelegate
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.PatientClinicsApi

class DoctorSearchPresenter(
	userLoggedIdProvider: UserIdSource,
	usecases: PatientClinicsApi,
	processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>()
{
	/**
	 * Built from the same three constructor values, which the presenter passes straight through.
	 */
	val doctorSearchResultsDelegate = DoctorSearchResultsDelegate<DoctorsFilterView>(
		userLoggedIdProvider, usecases, processor
	)

	val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

	/**
	 * Logout is left entirely to the logout delegate.
	 */
	override fun performLogout() {
		logoutDelegate.onPerformLogout()
	}
}
