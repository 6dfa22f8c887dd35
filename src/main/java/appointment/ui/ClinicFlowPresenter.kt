/*
 * Presenter for the clinic appointment flow that holds the flow delegate, a family-user filter and
 * a logout delegate, all built from the same user-id source, API and subscription manager. When
 * the view is ready, it filters profiles so only family users with edit-level finance access pass.
 */
package appointment.ui

import appointment.AppointmentFlowPresenter
import app.torrorio.RelationViewContract
import appointment.ClinicOwnerView
import app.torrorio.FamilyUserFilterPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import flow.FlowDelegateHolder

class ClinicFlowPresenter(
        userLoggedIdProvider: UserIdSource,
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
)
    : ErrorHandlingPresenter<Any>(), FlowDelegateHolder<Any> {
    override val flowDelegate: AppointmentFlowPresenter<ClinicOwnerView> = AppointmentFlowPresenter<ClinicOwnerView>(userLoggedIdProvider, usecases, processor)
    val accessRightsChecked = FamilyUserFilterPresenter<RelationViewContract>(userLoggedIdProvider, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // Runs after the superclass handling on every viewIsReady call, not only on first start.
        accessRightsChecked.filterProfile(FinancesEditAccessFilter)
    }
}
