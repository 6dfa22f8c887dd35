/*
 * Backs the access-code screen with two delegates built from the same injected sources. One
 * delegate connects to a clinic by code and runs on the given coroutine scope and link dispatcher.
 * The other handles logout. Callers reach each delegate through its getter, and performLogout is
 * forwarded to the logout delegate. This class does not pass bind or unbind on to either delegate.
 */
package clinic.connect

import kotlinx.coroutines.CoroutineScope
import app.clinics.LinkClinicDispatcher
import auth.presenter.LogoutPresenter as LogoutAware
import app.mvp.ErrorHandlingPresenter
import app.presenters.patient.ConnectToClinicPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.PatientClinicsApi
import app.presenters.patient.ConnectClinicView

/**
 * Презентер для экрана ввода кода доступа.
 */
class ConnectByCodePresenter(
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    viewModelScope: CoroutineScope,
    linkClinicDispatcher: LinkClinicDispatcher,
    processor: SubscriptionManager,
) : ErrorHandlingPresenter<Any>() {
    /**
     * The typed code is sent through this delegate, which reports progress and results back to a
     * ConnectClinicView.
     */
    private val patientConnectToClinicByCodeDelegate: ConnectToClinicPresenter<ConnectClinicView> =
        ConnectToClinicPresenter<ConnectClinicView>(
            userLoggedIdProvider,
            usecases,
            viewModelScope,
            linkClinicDispatcher,
            processor,
        )
    private val logoutDelegate: LogoutAware<Any> = LogoutAware<Any>(usecases, processor)

    fun getPatientConnectToClinicByCodeDelegate(): ConnectToClinicPresenter<ConnectClinicView> = this.patientConnectToClinicByCodeDelegate

    fun getLogoutDelegate(): LogoutAware<Any> = this.logoutDelegate

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
