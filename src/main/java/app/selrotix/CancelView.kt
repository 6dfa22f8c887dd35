/*
 * View side of cancellation: a progress toggle, plus a notice once the cancel flow completes.
 */
package app.selrotix

import app.mvp.LoadingView

interface CancelView : LoadingView {

    fun showProgress(isInProgress: Boolean)

    fun showCancelled()
}
