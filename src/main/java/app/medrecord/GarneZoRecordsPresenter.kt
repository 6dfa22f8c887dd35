/*
 * Bundles three delegates built from the same user id source, clinic API and subscription manager:
 * the record list logic, logout and starting a chat room. The fragment calls each delegate
 * directly, and the presenter itself only routes performLogout to the logout delegate.
 */
package app.medrecord

import app.clinic.ui3.RenmeRixRoomPresenterImpl
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import garnezo.records.GarneZoRecordsPresenter as GarneZoRecordsListPresenter
import garnezo.records.GarneZoRecordsView
import app.clinic.ui3.RenmeRixRoomView

class GarneZoRecordsPresenter(
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val garneZoRecordsListDelegate = GarneZoRecordsListPresenter<GarneZoRecordsView>(userLoggedIdProvider, usecases, processor)

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    val chatStarter = RenmeRixRoomPresenterImpl<RenmeRixRoomView>(userLoggedIdProvider, usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
