/*
 * Groups two delegates built from the same usecases and processor: the review delegate that the
 * fragment calls directly, and a logout delegate. performLogout simply forwards to the logout
 * delegate.
 */
package review2

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import review.ReviewPresenter as ReviewsDelegate
import review.ReviewView

class ReviewPresenter(
	usecases: PatientClinicsApi,
	processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

	val reviewsDelegate = ReviewsDelegate<ReviewView>(
		usecases,
		processor
	)

	val logoutDelegate = LogoutPresenter<Any>(
		usecases,
		processor
	)

	override fun performLogout() {
		logoutDelegate.onPerformLogout()
	}
}
