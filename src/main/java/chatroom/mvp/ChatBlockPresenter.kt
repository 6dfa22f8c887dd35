/*
 * Presenter contract for a chat room's block control, bound to one room through ChatRoomBinder.
 */
package chatroom.mvp

import app.mvp.TaggedPresenter
import chat3.ChatRoomBinder

interface ChatBlockPresenter<View : ChatBlockView> : TaggedPresenter<View>,

    ChatRoomBinder
