/*
 * Combines three delegates on one PatientClinicsApi and SubscriptionManager: a shared profiles
 * list, profile sharing, and logout. performLogout goes to the logout delegate. setSharedProfileId
 * sends an id to matching delegates.
 */
package symevex.ui

import lorrebex.ProfileSharingView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import lorrebex.SharedProfilesPresenter as SymeVexUsersPresenter
import lorrebex.SharedProfilesView
import lorrebex.SharedProfileIdSetter
import lorrebex.SharingPresenter

class SharedProfilesPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager,
) : ErrorHandlingPresenter<Any>(), SharedProfileIdSetter {

    /**
     * The lorrebex SharedProfilesPresenter is imported as SymeVexUsersPresenter, so it does not
     * clash with this class's own name.
     */
    val symeVexUsersDelegate = SymeVexUsersPresenter<SharedProfilesView>(usecases, processor)
    val shareFamilyProfileDelegate = SharingPresenter<ProfileSharingView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases = usecases, processor = processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    // Forwards the shared profile id to every delegate that accepts one.
    override fun setSharedProfileId(sharedProfileId: Long) {
        // delegates comes from the base class. Entries without SharedProfileIdSetter are skipped,
        // so an empty match does nothing.
        val oneTimePasswordDelegates = delegates
        oneTimePasswordDelegates
            .mapNotNull { it as? SharedProfileIdSetter }
            .forEach { it.setSharedProfileId(sharedProfileId) }
    }
}
