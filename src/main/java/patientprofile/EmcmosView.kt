/*
 * View callbacks for code linking, code errors and request progress.
 */
package patientprofile

import app.mvp.LoadingView

interface EmcmosView : LoadingView {
    fun onCodeLinked()
    fun onCodeError()
    fun showProgress(inProgress: Boolean)
}
