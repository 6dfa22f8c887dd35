/*
 * Presenter contract for reporting a chat room, bound to one room through ChatRoomBinder.
 */
package chatroom.mvp

import app.mvp.TaggedPresenter
import chat3.ChatRoomBinder

interface ChatReportPresenter<View : ChatReportView> : TaggedPresenter<View>,

    ChatRoomBinder
