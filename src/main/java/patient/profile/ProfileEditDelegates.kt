/*
 * Bundles the profile-edit, city and logout presenters, each built from the same PatientClinicsApi
 * and SubscriptionManager, and forwards performLogout from the error-handling base to the logout
 * presenter.
 */
package patient.profile

import app.profile.ProfileEditView
import app.city2.CityPresenter2 as CityPresenter
import app.city2.CityView
import app.mvp.ErrorHandlingPresenter
import app.profile.ProfileEditPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class ProfileEditDelegates(usecases: PatientClinicsApi, processor: SubscriptionManager) : ErrorHandlingPresenter<Any>() {
    val patientProfileEditDelegate = ProfileEditPresenter<ProfileEditView>(usecases, processor)
    val getCityDelegate = CityPresenter<CityView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
