/*
 * Screen contract that adds error display, loading toggling, URL opening and an empty state on top
 * of loading callbacks.
 */
package insurance

import app.mvp.LoadingView

interface ErrorAwareView : LoadingView {
    fun showError(error: Throwable)

    fun setLoading(isLoading: Boolean)

    fun openUrl(url: String)

    fun showEmptyState()
}
