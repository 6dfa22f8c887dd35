/*
 * Joins the tagged presenter role with ChatRoomBinder for the notifications presenter.
 */
package chat.notifications

import app.mvp.TaggedPresenter
import chat3.ChatRoomBinder

interface ChatNotificationsView<View> : TaggedPresenter<View>, ChatRoomBinder
