/*
 * Presenter for the navigation fragment, holding a nav-items delegate and a logout delegate built
 * from its constructor arguments. Logout requests go straight to the logout delegate.
 */
package app.main

import app.chat2.UnreadCountSource
import app.mvp.ErrorHandlingPresenter
import app.navigation2.NavAccessPolicy
import app.navigation3.NavItemsPresenterDelegate
import app.navigation7.Navigator
import app.realm.cache.SessionRepository
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class NavigationPresenter(
    userLoggedIdProvider: UserIdSource,
    unreadMessagesCountSource: UnreadCountSource,
    screenAccessRightsChecker: NavAccessPolicy,
    countersUsecases: SessionRepository,
    activityNavigation: Navigator,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<NavigationView>() {

    /**
     * Positional arguments must follow NavItemsPresenterDelegate's own parameter order (user id,
     * unread count, navigator, access policy, session repository), not this constructor's order.
     */
    val navItemsDelegate = NavItemsPresenterDelegate<NavigationView>(
        userLoggedIdProvider,
        unreadMessagesCountSource,
        activityNavigation,
        screenAccessRightsChecker,
        countersUsecases,
    )

    val logoutDelegate = LogoutPresenter<NavigationView>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
