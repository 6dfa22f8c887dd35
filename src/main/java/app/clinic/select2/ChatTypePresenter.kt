/*
 * Builds the chat-type presenter out of three delegates: one that leads to the appointment flow,
 * one that opens or creates a chat room, and one that handles logout. The last two share the same
 * use cases and subscription manager.
 */
package app.clinic.select2

import app.chat3.DoctorChatStarterView
import app.chat3.DoctorClinicView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import app.chat3.DoctorChatPresenterImpl
import app.chat3.DoctorChatStarterPresenter
import doctor3.DoctorIdSetter

class ChatTypePresenter(
        usecases: PatientClinicsApi,
        processor: SubscriptionManager) : ErrorHandlingPresenter<ChatTypePresenter>(),
    DoctorIdSetter {

    val chatTypeDelegate = DoctorChatPresenterImpl<DoctorClinicView>()

    val doctorChatStarterDelegate = DoctorChatStarterPresenter<DoctorChatStarterView>(usecases, processor)

    val logoutDelegate = LogoutPresenter<ChatTypePresenter>(usecases, processor)

    override fun performLogout() = logoutDelegate.onPerformLogout()

    /**
     * Both chat delegates get the same id, so the two buttons act on the same doctor.
     */
    override fun setDoctorId(doctorId: Long) {
        chatTypeDelegate.setDoctorId(doctorId)
        doctorChatStarterDelegate.setDoctorId(doctorId)
    }

}
