/*
 * View for delete progress, separate from ActionView but with the same parameters.
 */
package app.presenter.event

import app.mvp.CaptchaView

interface DeleteEventView : CaptchaView {

    fun onDeleteEventProgress(isInProgress: Boolean, error: Throwable? = null)

}
