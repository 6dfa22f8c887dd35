/*
 * Screen contract for the ESIA check: loading progress plus the two outcomes EsiaPresenter
 * reports.
 */
package appointment

import app.mvp.LoadingView
import app.garnezo.presenter.LoadingView as LoadingProgressView

interface EsiaView : LoadingView, LoadingProgressView {
    fun showEsiaRequired()
    fun showEsiaNotRequired()
}
