/*
 * Contract for views that report progress and failure of event actions.
 */
package app.presenter.event

import app.mvp.CaptchaView

interface ActionView : CaptchaView {

    fun onActionProgress(isInProgress: Boolean, error: Throwable? = null)

}
