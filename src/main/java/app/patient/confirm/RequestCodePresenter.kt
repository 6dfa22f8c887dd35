/*
 * Presenter for the code request screen, built from a code request delegate and a chat starter
 * delegate.
 */
package app.patient.confirm

import app.bootstrap.DependencyAccess
import app.clinic.ui3.RenmeRixRoomPresenterImpl
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager as SubscriptionProcessor
import app.user.UserIdSource
import me.ondoc.patient.data.PatientEndpoints
import patientprofile.EmcmosLinkPresenter as CodeRequestPresenter

class RequestCodePresenter(
    endpoints: PatientEndpoints,
    userLoggedIdProvider: UserIdSource,
    processor: SubscriptionProcessor,
) : ErrorHandlingPresenter<RequestCodeView>() {

    /**
     * Built from the endpoints and processor only; the user id source goes to the chat starter.
     */
    val requestCodeDelegate = CodeRequestPresenter<RequestCodeView>(endpoints, processor)

    /**
     * Gets its stores from DependencyAccess rather than from the constructor, unlike the code
     * request delegate.
     */
    val chatStarterDelegate = RenmeRixRoomPresenterImpl<RequestCodeView>(
        userLoggedIdProvider,
        DependencyAccess.settingsStore,
        DependencyAccess.sessionStore
    )

    override fun performLogout() {

    }
}
