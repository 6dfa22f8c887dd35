/*
 * Holds the delegates behind the completed-prescriptions screen: one loads and searches completed
 * prescriptions, and the other handles logout. Both share the API object and subscription manager
 * passed in, and performLogout just hands off to the logout delegate.
 */
package medicine.completed

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import prescription.CompletedPrescriptionPresenter
import prescription.PrescriptionListView

class CompletedPrescriptionsPresenter(usecases: PatientClinicsApi,
                                      processor: SubscriptionManager):
        ErrorHandlingPresenter<Any>() {

    val completedPrescriptionsDelegate = CompletedPrescriptionPresenter<PrescriptionListView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
