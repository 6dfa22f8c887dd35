/*
 * View callbacks for registration: open onboarding, show the login screen with a login, and set
 * the allowed methods.
 */
package app.patient.auth

import app.mvp.LoadingView

interface RegistrationView : LoadingView {
    fun openOnboarding()
    fun showLogin(login: String)
    fun setRegistrationMethod(registrationMethod: RegistrationMethodOption)

    /**
     * A closed set of three options; RegistrationPresenter picks one in viewIsReady.
     */
    sealed interface RegistrationMethodOption {
        object AllMethods : RegistrationMethodOption
        object EmailOnly : RegistrationMethodOption
        object TelemedRegistration : RegistrationMethodOption
    }
}
