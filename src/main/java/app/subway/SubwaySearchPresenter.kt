/*
 * Holds two delegates built from the same PatientClinicsApi and SubscriptionManager. One is a
 * subway search presenter that the fragment uses for queries and results, and the other is a
 * logout presenter that performLogout forwards to.
 */
package app.subway

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import app.search.filter.SubwayPickerView

class SubwaySearchPresenter(
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {
    val subwaySearchDelegate = app.search.filter.SubwaySearchPresenter<SubwayPickerView>(
            usecases, processor
    )
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() = logoutDelegate.onPerformLogout()
}
