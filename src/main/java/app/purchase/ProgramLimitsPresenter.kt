/*
 * Presenter for the program limits list. It holds a list delegate and a logout delegate that share
 * the same API and subscription manager, and it forwards logout to the latter.
 */
package app.purchase

import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import galrarel.ProgramLimitsPresenter as D3ProgramLimitsPresenter
import galrarel.ProgramLimitsView
import galrarel.ProgramIdReceiver
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager

class ProgramLimitsPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), ProgramIdReceiver {

    val listDelegate = D3ProgramLimitsPresenter<ProgramLimitsView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    override fun setProgramId(programId: Long) {
        // Fans the program id out to every delegate that implements ProgramIdReceiver.
        delegates.filterIsInstance<ProgramIdReceiver>().forEach { it.setProgramId(programId) }
    }
}
