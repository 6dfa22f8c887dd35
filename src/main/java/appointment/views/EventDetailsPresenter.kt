/*
 * Combines the event screen's behaviours into one presenter by holding one delegate per concern:
 * details, file downloads, confirm, cancel, archive, ESIA access and logout. Every delegate except
 * file downloads shares the PatientClinicsApi or its endpoints, and every delegate except file
 * downloads shares the SubscriptionManager given to the constructor. Logout requests are forwarded
 * to the logout delegate. An event id is broadcast to every registered delegate that accepts one.
 */
package appointment.views

import app.event.EventIdView
import app.presenter.event.EsiaView
import app.presenter.event.ArchiveEventView
import app.presenter.event.CancelEventView
import app.filedownload.FileDownloadView
import app.filedownload.FileDownloadPresenter
import app.mvp.ErrorHandlingPresenter
import app.presenter.event.ArchiveEventPresenter
import app.presenter.event.CancelEventPresenter
import app.presenter.event.ConfirmEventPresenter
import app.presenter.event.EsiaAccessPresenter
import app.presenter.event.EventDetailsPresenter as EventInfoPresenter
import app.presenter.event.EventDetailsView
import presenter.ReferralState
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class EventDetailsPresenter(
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), EventIdView {

    val eventDetailsDelegate = EventInfoPresenter<EventDetailsView>(
        userLoggedIdProvider = userLoggedIdProvider,
        usecases = usecases,
        processor = processor
    )

    val fileHandlerDelegate = FileDownloadPresenter<FileDownloadView>()
    val confirmEventDelegate = ConfirmEventPresenter<ReferralState>(usecases, processor)
    val cancelEventDelegate = CancelEventPresenter<CancelEventView>(usecases, processor)
    val archiveEventDelegate = ArchiveEventPresenter<ArchiveEventView>(usecases, processor)
    /**
     * Receives only the endpoints from usecases, not the whole API object.
     */
    internal val esiaRequiredDelegate = EsiaAccessPresenter<EsiaView>(usecases.endpoints, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    /**
     * Filters the inherited delegates collection at call time, so a delegate gets the id only if
     * it implements EventIdView; if none match, the call does nothing.
     */
    override fun setEventId(eventId: Long) {
        delegates.filterIsInstance<EventIdView>().forEach {
            it.setEventId(eventId)
        }
    }
}
