/*
 * View contract for the report screen's success, error and in-progress states.
 */
package chatroom.mvp

import app.mvp.LoadingView

interface ChatReportView : LoadingView {

    fun showReportSuccess()
    fun showReportError(error: Throwable)
    fun showReportProgress()

}
