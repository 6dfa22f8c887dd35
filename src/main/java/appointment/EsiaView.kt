package appointment

import mvp.LoadingView
import ui.LoadingProgressView

/**
 * Exactly one of the two calls ends each Esia check.
 */
interface EsiaView : LoadingView, LoadingProgressView {
    fun showEsiaRequired()
    fun showEsiaNotRequired()
}
