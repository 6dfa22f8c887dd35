/*
 * Presenter contract for a chat room header, bound to one room through ChatRoomBinder.
 */
package chatroom.mvp

import app.mvp.TaggedPresenter
import chat3.ChatRoomBinder

interface ChatRoomPresenter<View : ChatRoomView> : TaggedPresenter<View>, ChatRoomBinder
