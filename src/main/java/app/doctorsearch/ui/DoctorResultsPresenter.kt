/*
 * Groups three delegate presenters for doctor results: the doctor list, clinic favorites and
 * logout. All three are built from the same user-id source, clinics API and subscription manager,
 * and logout requests go straight to the logout delegate.
 */
package app.doctorsearch.ui

import app.clinic.ui3.ClinicFavoritePresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import doctorsearch.DoctorFilterListPresenter
import doctorsearch.DoctorListView
import app.clinic.ui3.ClinicFavoritesView

class DoctorResultsPresenter(userLoggedIdProvider: UserIdSource, usecases: PatientClinicsApi, processor: SubscriptionManager)
    : ErrorHandlingPresenter<Any>() {

    val doctorSearchResultsDelegate = DoctorFilterListPresenter<DoctorListView>(userLoggedIdProvider, usecases, processor)

    val syneTecFavoriteDelegate = ClinicFavoritePresenter<ClinicFavoritesView>(usecases, userLoggedIdProvider, processor)

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }


}
