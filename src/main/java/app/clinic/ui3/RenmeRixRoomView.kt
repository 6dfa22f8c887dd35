/*
 * View that shows a chat room, start progress or its error, and denial.
 */
package app.clinic.ui3

import app.mvp.CaptchaView

interface RenmeRixRoomView : CaptchaView {

    fun showChatRoom(roomId: Long)
    fun onRenmeRixStarterProgress(isInProgress: Boolean, error: Throwable? = null)
    fun showChatDenied()
}
