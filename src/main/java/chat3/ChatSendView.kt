/*
 * Callbacks for send errors and for opening a room after sending.
 */
package chat3

import app.mvp.CaptchaView

interface ChatSendView : CaptchaView {
    fun showError(error: Throwable)
    fun openRoomAfterSend(roomId: Long)
}
