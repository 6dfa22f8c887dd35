/*
 * Holds a doctor search delegate, a doctor chat starter delegate and a logout delegate, all built
 * from the same PatientClinicsApi and SubscriptionManager. The fragment calls the first two
 * directly. Only logout goes through a method on this class.
 */
package app.chat.search

import app.chat3.DoctorChatStarterPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.search.DoctorSearchPresenter as DoctorSearchDelegate
import app.search.DoctorSearchView
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import app.chat3.DoctorChatStarterView

/**
 * The view type is Any, so this presenter puts no interface requirement on its view; the delegates
 * carry their own view types.
 */
class DoctorSearchPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val chatDoctorSearchDelegate = DoctorSearchDelegate<DoctorSearchView>(usecases, processor)

    val doctorChatStarterDelegate = DoctorChatStarterPresenter<DoctorChatStarterView>(usecases, processor)

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
