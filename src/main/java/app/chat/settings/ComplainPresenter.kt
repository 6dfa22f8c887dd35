/*
 * Backs the complaint screen with a report delegate, which the fragment calls directly for
 * setChatRoom and sendReport. It also holds a logout delegate that performLogout forwards to, and
 * both delegates share the given use-case API and subscription manager.
 */
package app.chat.settings

import chat2.PatientClinicsApi
import auth.presenter.LogoutPresenter
import chatroom.mvp.ChatReportPresenterImpl
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import chatroom.mvp.ChatReportView

class ComplainPresenter(usecases: PatientClinicsApi, processor: SubscriptionManager) : ErrorHandlingPresenter<Any>() {

    val chatSettingsComplainDelegate = ChatReportPresenterImpl<ChatReportView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
