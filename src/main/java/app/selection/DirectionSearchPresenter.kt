/*
 * Bundles the two delegates the direction search screen uses, a direction search presenter and a
 * logout presenter. Both are built from the same API and subscription manager. Logout requests
 * from the error-handling base are forwarded to the logout delegate.
 */
package app.selection

import app.mvp.ErrorHandlingPresenter
import app.search.filter.MedicalDirectionView
import app.rx.SubscriptionManager
import app.search.filter.MedicalDirectionSearchPresenter
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class DirectionSearchPresenter(usecases: PatientClinicsApi, processor: SubscriptionManager)

    : ErrorHandlingPresenter<Any>() {

    val directionSearchDelegate = MedicalDirectionSearchPresenter<MedicalDirectionView>(usecases, processor)

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
