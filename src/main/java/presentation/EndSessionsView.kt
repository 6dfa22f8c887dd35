/*
 * Declares the one callback that carries end-sessions progress and failures to the view.
 */
package presentation

import app.mvp.CaptchaView

public interface EndSessionsView : CaptchaView {
    public fun onEndSessionsProcessing(isProcessing: Boolean, error: Throwable? = null)
}
