package app.peltevex

import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import renmerix.RenmeRixNotificationsPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager

/**
 * The list delegate and the logout delegate share one api and one SubscriptionManager.
 */
class ClinicSystemChatNotificationsPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val systemChatNotificationsDelegate = RenmeRixNotificationsPresenter<Any>(
        usecases = usecases,
        processor = processor
    )

    val logoutDelegate = LogoutPresenter<Any>(
        usecases = usecases,
        processor = processor
    )

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
