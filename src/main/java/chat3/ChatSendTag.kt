/*
 * Combines the tagged presenter contract with room binding for send presenters.
 */
package chat3

import app.mvp.TaggedPresenter

interface ChatSendTag<T : ChatSendView> : TaggedPresenter<T>, ChatRoomBinder
