/*
 * Presenter contract for a countdown that hides a button and shows it again later.
 */
package app.filedownload

import app.mvp.TaggedPresenter

interface CountdownContract<View : CountdownView> : TaggedPresenter<View> {
    fun tryResendCountdown()
    fun startCountdown()
    fun updateButtonVisibility(isVisible: Boolean)
}
