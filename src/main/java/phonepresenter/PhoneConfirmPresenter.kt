/*
 * Groups the phone change screen's three delegates on one API and one subscription manager: the
 * edit flow, the code resend and logout. performLogout forwards to the logout delegate.
 */
package phonepresenter

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import phone.PhoneConfirmView

class PhoneConfirmPresenter(
    userIdSource: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager,
) : ErrorHandlingPresenter<PhoneConfirmView>() {

    val editFlowDelegate = PhoneEditFlowPresenter<PhoneConfirmView>(userIdSource, usecases, processor)
    /**
     * The lambda reads pendingPhone on every call, so resends go to the number submitted last.
     * Before any submit it returns null, and resendCode then does nothing.
     */
    val resendConfirmationCodeDelegate =
        PhoneResendPresenter<PhoneConfirmView>(usecases, processor) { editFlowDelegate.pendingPhone }
    val logoutDelegate = LogoutPresenter<PhoneConfirmView>(usecases, processor)

    override fun performLogout() = logoutDelegate.onPerformLogout()
}
