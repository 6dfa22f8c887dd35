package app.ui

import androidx.activity.OnBackPressedCallback
import app.intent.ToggleListener
import app.logging.logError
import app.mvp.LoadingView

abstract class BaseFragment : PresenterViewFragment(), LoadingView, ToggleListener {
    private var loading: Boolean = false
    override fun onToggled(toggled: Boolean) = setLoading(toggled)

    override fun setLoading(value: Boolean) { loading = value }

    /**
     * The host's progress indicator: the host Activity's own (not progressListener, which calls the showProgress that
     * fragments override with this one).
     */
    val loadingView: ToggleListener get() = object : ToggleListener {
        override fun onToggled(enabled: Boolean) = if (enabled) hostActivity?.showProgress() ?: Unit else hostActivity?.hideProgress() ?: Unit
    }

    override fun onLoadStart() = onToggled(true)
    override fun onLoadComplete() = onToggled(false)
    /**
     * Loading ends before the error is logged, so a failed load never leaves the indicator on.
     */
    override fun showLoadError(error: Throwable) {
        onToggled(false)
        logError(error = error)
    }

    private val backBlocker = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = Unit
    }

    /** With enabled = false the system back press does nothing while this fragment lives. */
    fun setBackEnabled(enabled: Boolean) {
        if (!enabled) requireActivity().onBackPressedDispatcher.addCallback(this, backBlocker.apply { remove() })
        backBlocker.isEnabled = !enabled
    }

}
