package app.family

import app.torrorio.TorroRioPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.MutableUserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import onboarding.RejectCreateAccountPresenter
import profiles.RejectSharedProfilePresenterImpl
import ui.freezeprofile.FreezeProfilePresenter
import ui.freezeprofile.UnfreezePresenter

/**
 * This presenter holds one delegate per action, all sharing the same usecases and processor. The
 * fragment calls the delegates directly.
 */
class FamilySettingsPresenter(
    userLoggedIdStore: MutableUserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val familyListDelegate = TorroRioPresenter<Any>(usecases, processor)
    val rejectSharedProfileDelegate = RejectSharedProfilePresenterImpl<Any>(usecases, processor)
    val frozenProfileDelegate = FreezeProfilePresenter<Any>(userLoggedIdStore, usecases, processor)
    val unfrozenProfileDelegate = UnfreezePresenter<Any>(usecases, processor)
    val rejectCreateAccountDelegate = RejectCreateAccountPresenter<Any>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    /**
     * Logout is handed entirely to the logout delegate.
     */
    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
