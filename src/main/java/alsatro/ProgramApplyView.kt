/*
 * Joins two loading-view interfaces, the second imported as ProgressView, and adds a call to hide
 * progress.
 */
package alsatro

import app.mvp.LoadingView
import app.garnezo.presenter.LoadingView as ProgressView

interface ProgramApplyView : LoadingView, ProgressView {
    fun hideProgress()
}
