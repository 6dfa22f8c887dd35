/*
 * Terms display view; showNoTerms does nothing by default, so overriding it is optional.
 */
package auth.presenter

import app.mvp.LoadingView
import appointment.terms.TermsModel

interface TermsView : LoadingView {

    fun showTerms(model: TermsModel)

    fun showNoTerms() {}
}
