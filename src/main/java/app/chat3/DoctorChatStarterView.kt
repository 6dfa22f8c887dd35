/*
 * Callbacks for starting a chat: progress with an optional error, and opening a room.
 */
package app.chat3

import app.mvp.CaptchaView

interface DoctorChatStarterView : CaptchaView {
    fun onDoctorChatStarterProgress(isInProgress: Boolean, error: Throwable? = null)

    fun openChatRoom(roomId: Long)
}
