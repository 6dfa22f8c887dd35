/*
 * Screen presenter for indicator editing that pairs an indicators delegate, built without
 * arguments, with a logout delegate that uses the given use cases and subscription manager. Logout
 * goes to the logout delegate, and a medical data id reaches each inherited delegate implementing
 * MedicalDataIdReceiver.
 */
package analysis.ui

import analysis.AnalysisIndicatorsView
import analysis.AnalysisIndicatorsPresenterImpl
import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class AnalysisIndicatorsEditPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), MedicalDataIdReceiver {

    val analysisAddEditIndicatorsDelegate =
            AnalysisIndicatorsPresenterImpl<AnalysisIndicatorsView>()

    val logoutDelegate = LogoutPresenter<Any>(
            usecases,
            processor
    )

    override fun performLogout() = logoutDelegate.onPerformLogout()

    override fun setMedicalDataId(medicalDataId: Long) {
        delegates.filterIsInstance<MedicalDataIdReceiver>().forEach {
            it.setMedicalDataId(medicalDataId)
        }
    }
}
