/*
 * Screen contract that receives the agreement as one string, on top of loading-state callbacks.
 */
package app.flow

import app.mvp.LoadingView

interface AgreementView : LoadingView {
    fun showAgreement(url: String)
}
