/*
 * Bundles the presenters behind the actual-events screen: an EventActualPresenter built from the
 * user id source, the API and the subscription manager, and a LogoutPresenter that shares the same
 * API and manager and receives every performLogout call.
 */
package app.events.list

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import event.EventActualPresenter

class ActualEventsPresenter(
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val actualEventsDelegate = EventActualPresenter(
        userLoggedIdProvider = userLoggedIdProvider,
        usecases = usecases,
        processor = processor
    )

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
