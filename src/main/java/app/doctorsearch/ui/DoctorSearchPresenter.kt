/*
 * Pairs the doctor search overlay delegate with a logout delegate, both built from the same
 * clinics API and subscription manager. Logout goes to the logout delegate, and the fragment reads
 * the overlay delegate directly.
 */
package app.doctorsearch.ui

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import doctorsearch.DoctorSearchPresenter as DoctorSearchOverlayPresenter
import doctorsearch.DoctorSearchView

class DoctorSearchPresenter(usecases: PatientClinicsApi, processor: SubscriptionManager) : ErrorHandlingPresenter<Any>() {

    val doctorSearchOverlayDelegate = DoctorSearchOverlayPresenter<DoctorSearchView>(usecases, processor)

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
