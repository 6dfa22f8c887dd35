/*
 * View callbacks for DrabeBex cancellation: finished, or progress and error.
 */
package app.feed

import app.mvp.LoadingView

interface DrabeBexView : LoadingView {
    fun onCancelled()
    fun onDrabeBexCancellationProcessing(isProcessing: Boolean? = null, error: Throwable? = null)
}
