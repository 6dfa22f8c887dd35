package app.ui

import app.intent.ToggleListener
import app.logging.logError
import app.mvp.LoadingView

abstract class BaseFragment : PresenterViewFragment(), LoadingView, ToggleListener {
    private var loading: Boolean = false
    override fun onToggled(toggled: Boolean) = setLoading(toggled)

    override fun setLoading(value: Boolean) { loading = value }

    /** The host's progress indicator. */
    val loadingView: ToggleListener get() = progressListener

    override fun onLoadStart() = onToggled(true)
    override fun onLoadComplete() = onToggled(false)
    /**
     * Loading ends before the error is logged, so a failed load never leaves the indicator on.
     */
    override fun showLoadError(error: Throwable) {
        onToggled(false)
        logError(error = error)
    }

}
