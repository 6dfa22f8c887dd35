package doctorsearch3

import auth.presenter.LogoutPresenter
import me.ondoc.patient.delegates.selrotix.search.DoctorsListDelegate
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi

class DoctorsListPresenter(
	usecases: PatientClinicsApi,
	processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>()
{
	/**
	 * Both delegates share the same api and subscription manager passed to this presenter.
	 */
	val listDelegate = DoctorsListDelegate<Any>(
		usecases, processor
	)

	val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

	/**
	 * Logout is handled entirely by the logout delegate.
	 */
	override fun performLogout() {
		logoutDelegate.onPerformLogout()
	}
}
