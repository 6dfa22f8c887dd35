/*
 * Reports loading progress to a view, with an optional error that defaults to null.
 */
package app.garnezo.presenter

interface LoadingView {
    fun showLoadingProgress(isInProgress: Boolean, error: Throwable? = null)
}
