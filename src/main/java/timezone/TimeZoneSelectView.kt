/*
 * Combines both LoadingView interfaces with a callback for when a selection has been saved.
 */
package timezone

import app.mvp.LoadingView
import app.garnezo.presenter.LoadingView as LoadingPresenter

interface TimeZoneSelectView : LoadingView, LoadingPresenter {

    fun onSelectionFinished()
}
