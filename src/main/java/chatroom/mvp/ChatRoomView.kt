/*
 * View contract for the chat room header, on top of CaptchaView: identity, avatar, profile
 * navigation, errors, and the block and notification flags.
 */
package chatroom.mvp

import app.mvp.CaptchaView

interface ChatRoomView : CaptchaView {
    fun showRoomId(roomId: Long)
    fun showAvatar(type: String, avatar: String?)
    fun showError(error: Throwable)
    fun showUnknownType(type: String)
    fun showProfile(type: String, profileId: Long)
    fun setName(name: String)
    fun setBlockedByMe(isBlocked: Boolean)
    fun setNotificationsEnabled(isEnable: Boolean)
}
