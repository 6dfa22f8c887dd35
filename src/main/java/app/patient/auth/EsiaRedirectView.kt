/*
 * View contract that receives the Esia link URL to open.
 */
package app.patient.auth

import app.mvp.LoadingView

interface EsiaRedirectView : LoadingView {
    fun openUrl(url: String)
}
