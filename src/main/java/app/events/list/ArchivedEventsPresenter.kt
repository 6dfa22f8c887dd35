/*
 * Holds the archived-events list presenter and a logout presenter built on the same API and
 * subscription manager, and forwards performLogout to the logout presenter.
 */
package app.events.list

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import event.EventArchivedPresenter

class ArchivedEventsPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val archivedEventListDelegate = EventArchivedPresenter(
        usecases = usecases,
        processor = processor
    )

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
