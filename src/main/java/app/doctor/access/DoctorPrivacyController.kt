/*
 * Groups a sharing-list presenter, a profile presenter and a logout presenter behind one
 * error-handling presenter. All three are built with the same use-case source and subscription
 * manager. The logout hook is routed to the logout presenter.
 */
package app.doctor.access

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import doctor.chat.DoctorEventListener
import doctor2.DoctorProfilePresenter
import doctor2.DoctorSharingListPresenter
import doctor2.DoctorSharingView
import doctor2.DoctorSharingFullView

class DoctorPrivacyController(
        doctorProfileEventsDispatcher: DoctorEventListener,
        userLoggedIdProvider: UserIdSource,
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    /**
     * The list and profile delegates are typed for different views; this class stores them and
     * does not attach any view.
     */
    val privacyDelegate = DoctorSharingListPresenter<DoctorSharingView>(userLoggedIdProvider, usecases, processor)
    val doctorResetSharingDelegate = DoctorProfilePresenter<DoctorSharingFullView>(doctorProfileEventsDispatcher, usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    /**
     * The logout request from the base presenter is handed to logoutDelegate.
     */
    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
