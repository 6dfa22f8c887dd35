package alsatro

import app.mvp.LoadingView
import progress.ProgressView

/**
 * View with both a loading indicator and a separate progress element.
 */
interface ProgramApplyView : LoadingView, ProgressView {
    fun hideProgress()
}
