/*
 * Groups the delegates that FamilySettingsFragment drives: a list loader, shared-profile
 * rejection, freezing, unfreezing, create-account rejection and logout, all built from the same
 * usecases and processor. The fragment calls the delegates directly through these public fields
 * rather than through methods of this class; only the freeze delegate also gets the logged-in user
 * id source.
 */
package app.family

import app.torrorio.FamilyProfilesView
import onboarding.RejectCreateAccountView
import profiles.RejectSharedProfileView
import ui.freezeprofile.FreezeProfileView
import ui.freezeprofile.UnfreezeProfileView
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

class FamilySettingsPresenter(
    userLoggedIdStore: MutableUserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val familyListDelegate = TorroRioPresenter<FamilyProfilesView>(usecases, processor)
    val rejectSharedProfileDelegate = RejectSharedProfilePresenterImpl<RejectSharedProfileView>(usecases, processor)
    val frozenProfileDelegate = FreezeProfilePresenter<FreezeProfileView>(userLoggedIdStore, usecases, processor)
    val unfrozenProfileDelegate = UnfreezePresenter<UnfreezeProfileView>(usecases, processor)
    val rejectCreateAccountDelegate = RejectCreateAccountPresenter<RejectCreateAccountView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    /**
     * The only override, passing the base presenter's logout hook on to logoutDelegate.
     */
    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
