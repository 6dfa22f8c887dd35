/*
 * Builds the presenter for the email removal screen from three delegates: one for the delete flow,
 * one for resending codes and one for logout. All three are created from the same
 * PatientClinicsApi and SubscriptionManager passed to the constructor. performLogout hands logout
 * requests to the logout delegate.
 */
package app.emailedit

import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import app.confirm.EmailDeleteInteractor
import app.confirm.EmailDeletePresenter
import deletion.DeleteContract
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.confirm.DeleteConfirmView
import app.filedownload.CountdownView

class EditEmailPresenter(usecases: PatientClinicsApi, processor: SubscriptionManager) : ErrorHandlingPresenter<Any>(), DeleteContract<Any> {

    override val deletionFlowDelegate: EmailDeletePresenter<DeleteConfirmView> = EmailDeletePresenter(
        usecases = usecases,
        processor = processor
    )

    override val resendConfirmationCodeDelegate: EmailDeleteInteractor<CountdownView> = EmailDeleteInteractor(
        usecases = usecases,
        processor = processor
    )

    val logoutDelegate = LogoutPresenter<Any>(
        usecases = usecases,
        processor = processor
    )

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
