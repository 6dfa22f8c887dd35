/*
 * Loading and progress callbacks, plus display of the selected scheme's name.
 */
package analysis

import app.garnezo.presenter.LoadingView as LoadingProgressView
import app.mvp.LoadingView

interface AnalysisSchemeView: LoadingView, LoadingProgressView {
    fun showSchemeName(result: String)
}
