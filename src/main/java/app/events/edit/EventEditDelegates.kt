/*
 * Groups the presenters used when editing an event and forwards calls to them. It builds
 * presenters for editing, deleting, file upload and logout from one shared API object and
 * subscription manager. Logout goes straight to the logout presenter. The event ID and access
 * level are pushed to each entry of the inherited delegates collection that implements the
 * matching view interface.
 */
package app.events.edit

import app.event.EventAccessLevelView
import app.event.EventIdView
import app.event2.EventEditingPresenter
import app.mvp.ErrorHandlingPresenter
import app.presenter.event.DeleteEventPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import fileupload.ui.FileUploadPresenter
import me.ondoc.patient.data.models.vm.EventAccessLevel
import fileupload.ui.FileUploadView
import app.presenter.event.DeleteEventView
import app.event2.EventCreateView

class EventEditDelegates(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), EventIdView, EventAccessLevelView {

    /**
     * Each presenter is built with the same API object and subscription manager.
     */
    val eventAddEditDelegate: EventEditingPresenter<EventCreateView> = EventEditingPresenter(usecases, processor)

    val deleteEventDelegate: DeleteEventPresenter<DeleteEventView> = DeleteEventPresenter(usecases, processor)

    val fileUploadDelegate: FileUploadPresenter<FileUploadView> = FileUploadPresenter(usecases, processor)

    val logoutDelegate: LogoutPresenter<Any> = LogoutPresenter(usecases, processor)

    override fun performLogout() {

        logoutDelegate.onPerformLogout()

    }

    override fun setEventAccessLevel(accessLevel: EventAccessLevel) {

        // Only entries that implement EventAccessLevelView receive the level; the rest are
        // skipped.
        delegates.filterIsInstance<EventAccessLevelView>().forEach {

            it.setEventAccessLevel(accessLevel)

        }

    }

    override fun setEventId(eventId: Long) {

        // Same fan-out as the access level, filtered by EventIdView.
        delegates.filterIsInstance<EventIdView>().forEach {

            it.setEventId(eventId)

        }

    }

}
