/*
 * Presenter for choosing the appointment type that holds three delegates built with the same
 * SubscriptionManager: type selection, starting a doctor chat, and logout.
 */
package appointment.ui

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import app.chat3.DoctorChatStarterPresenter
import appointment.TicketSelectionView
import app.chat3.DoctorChatStarterView

class AppointmentTypePresenter(
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : ErrorHandlingPresenter<Any?>() {

    /**
     * Fully qualified because the delegate class has the same simple name as this class; it takes
     * only the processor, not the use cases.
     */
    val appointmentTypeDelegate = appointment.AppointmentTypePresenter<TicketSelectionView>(
            processor = processor
    )

    val doctorChatStarterDelegate = DoctorChatStarterPresenter<DoctorChatStarterView>(
            usecases = usecases,
            processor = processor
    )

    val logoutDelegate = LogoutPresenter<Any?>(
            usecases = usecases,
            processor = processor
    )

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

}
