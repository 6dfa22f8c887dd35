/*
 * Bundles three delegates that share the same API and subscription manager: one adds doctors, one
 * resolves a city from coordinates, and one handles logout.
 */
package doctor.add

import app.city2.CityPresenter2 as CityPresenter
import app.mvp.ErrorHandlingPresenter
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import doctor.ui.AddDoctorPresenter as AddDoctorDelegate
import app.rx.SubscriptionManager
import doctor.ui.AddDoctorView
import app.city2.CityView

class AddDoctorPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
): ErrorHandlingPresenter<Any>() {
    val addDoctorDelegate = AddDoctorDelegate<AddDoctorView>(usecases, processor)
    val getCityDelegate = CityPresenter<CityView>(usecases, processor)

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    /**
     * Forwards logout to the logout delegate.
     */
    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
