/*
 * Builds the home screen's presenter from a set of delegates, each constructed at property
 * initialization from a subset of the constructor's dependencies. The same PatientClinicsApi
 * instance is shared by four delegates, and the same SubscriptionManager by five. The same
 * MutableUserIdSource is shared by userChangeDelegate and navItemsDelegate. The presenter itself
 * only overrides logout, and hands that call to the logout delegate.
 */
package app.main

import app.chat2.UnreadCountSource
import app.mvp.ErrorHandlingPresenter
import app.navigation2.AppStatusPresenter
import app.navigation2.ItemsCountersUpdaterPresenterDelegate
import app.navigation2.NavAccessPolicy
import app.navigation3.FamilyUserUpdatePresenter
import app.navigation3.NavItemsPresenterDelegate
import app.navigation3.PostLoginPresenter
import app.navigation3.SessionPresenter
import app.navigation7.Navigator
import app.realm.cache.SessionRepository
import app.rx.SubscriptionManager
import app.storage2.KeyValueStorage
import app.user.MutableUserIdSource
import app.home.api.UpdateUsersAndClinics
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import me.ondoc.patient.ui.screens.home.HomeView

class HomePresenter(
    chest: KeyValueStorage,
    updateUsersAndClinics: UpdateUsersAndClinics,
    userLoggedIdStore: MutableUserIdSource,
    usecases: PatientClinicsApi,
    unreadMessagesCountSource: UnreadCountSource,
    screenAccessRightsChecker: NavAccessPolicy,
    countersInteractor: SessionRepository,
    activityNavigation: Navigator,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<HomeView>() {

    /**
     * Delegates are public vals so that code holding the presenter can reach each one directly;
     * none is created lazily, so all of them exist as soon as the presenter does.
     */
    val itemsCountersUpdaterDelegate = ItemsCountersUpdaterPresenterDelegate<HomeView>(usecases, processor)
    val appUpdateVersionDelegate = AppStatusPresenter<HomeView>(usecases, processor)
    val patientForceUserActionDelegate = PostLoginPresenter<HomeView>(chest, usecases, processor)
    val torroRioDelegate = FamilyUserUpdatePresenter<HomeView>(updateUsersAndClinics, processor)
    val userChangeDelegate = SessionPresenter<HomeView>(userLoggedIdStore)
    val logoutDelegate = LogoutPresenter<HomeView>(usecases, processor)
    /**
     * Named arguments keep this call independent of the constructor's parameter order, which
     * differs from the order this class receives them in.
     */
    val navItemsDelegate = NavItemsPresenterDelegate<HomeView>(
        userLoggedIdProvider = userLoggedIdStore,
        unreadMessagesCountSource = unreadMessagesCountSource,
        activityNavigation = activityNavigation,
        screenAccessRightsChecker = screenAccessRightsChecker,
        countersInteractor = countersInteractor,
    )

    /**
     * Logout is handled entirely by logoutDelegate; this override adds no work of its own.
     */
    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
