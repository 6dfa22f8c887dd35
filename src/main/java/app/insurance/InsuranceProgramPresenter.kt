package app.insurance

import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import insurance.RetrievedProgramPresenter
import insurance.RetrievedProgramView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager

class InsuranceProgramPresenter(usecases: PatientClinicsApi, processor: SubscriptionManager) : ErrorHandlingPresenter<RetrievedProgramView>() {

    /**
     * The fragment's retry action calls retrieveProgram on this delegate directly.
     */
    val insuranceProgramDispatcherDelegate = RetrievedProgramPresenter<RetrievedProgramView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<RetrievedProgramView>(usecases, processor)

    public override fun performLogout() = logoutDelegate.onPerformLogout()

}
