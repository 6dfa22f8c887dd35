/*
 * Wraps a DirectionsPresenterImpl list delegate, built from the subscription manager and an
 * optional list of directions that is null when none were passed. Logout does nothing.
 */
package app.clinic.review

import app.clinic.ui3.DirectionsView
import app.clinic.DirectionModel2
import app.clinic.ui3.DirectionsPresenterImpl
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager

class DirectionsPresenter(processor: SubscriptionManager,
                          availableDirections: List<DirectionModel2>?) : ErrorHandlingPresenter<Any>() {

    override fun performLogout() {}

    val listDelegate = DirectionsPresenterImpl<DirectionsView>(
            processor,
            availableDirections
    )
}
