/*
 * View callbacks for Esia login: error text, button visibility and the next screen to open.
 */
package app.patient.auth

import app.mvp.LoadingView

interface EsiaLoginView : LoadingView {
    fun showError2(errorMessage: String?)
    fun setEsiaButtonVisible(showEsiaButton: Boolean)
    fun openRegistration(login: String)
    fun openMain()
    fun askPassword(phone: String)
}
