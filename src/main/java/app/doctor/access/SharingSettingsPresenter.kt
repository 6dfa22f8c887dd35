/*
 * Joins three delegates behind the sharing settings screen: doctor access, doctor chat and logout.
 * All three are built from the same usecases and processor instances. The doctor id is fanned out
 * to the delegates that accept it, and logout is forwarded to the logout delegate.
 */
package app.doctor.access

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import app.chat3.ChatRoomView
import app.chat3.DoctorChatPresenter
import chat2.FileUploadHost
import doctor.chat.DoctorEventListener
import doctor2.DoctorAccessPresenter
import doctor3.DoctorIdSetter
import doctor2.DoctorAccessView

/**
 * The fragment passes a Koin-resolved object, then the settings store and the session store, in
 * that order.
 */
class SharingSettingsPresenter(
        doctorProfileEventsDispatcher: DoctorEventListener,
        usecases: FileUploadHost,
        processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), DoctorIdSetter {

    val sharingSettingsDelegate: DoctorAccessPresenter<DoctorAccessView> = DoctorAccessPresenter(
            doctorProfileEventsDispatcher,
            usecases,
            processor
    )

    val additionalDoctorInfoDelegate: DoctorChatPresenter<ChatRoomView> = DoctorChatPresenter(
            usecases,
            processor
    )

    val logoutDelegate: LogoutPresenter<Any> = LogoutPresenter(
            usecases,
            processor
    )

    // Passes the doctor id on to every delegate that accepts it
    override fun setDoctorId(doctorId: Long) {
        // Reads the base class's delegates list; with no matching delegates, the call does
        // nothing.
        delegates.filterIsInstance<DoctorIdSetter>().forEach { it.setDoctorId(doctorId) }
    }

    override fun performLogout() {
        // Logout is handled entirely by the logout delegate.
        logoutDelegate.onPerformLogout()
    }
}
