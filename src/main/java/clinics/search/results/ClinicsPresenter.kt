package clinics.search.results

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi

/**
 * The view type is Any, so no view-specific calls can be made.
 */
class ClinicsPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    override fun performLogout() {
        // Logout is not handled by this presenter.
    }
}
