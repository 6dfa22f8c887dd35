package analysis

import app.garnezo.presenter.LoadingProgressView
import app.mvp.LoadingView

/**
 * showSchemeName is called only with a non-empty name.
 */
interface AnalysisSchemeView: LoadingView, LoadingProgressView {
    fun showSchemeName(result: String)
}
