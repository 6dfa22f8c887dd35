/*
 * Combines the tagged presenter contract with room binding for room presenters.
 */
package chat3

import app.mvp.TaggedPresenter

interface ChatRoomTag<T : ChatRoomView> : TaggedPresenter<T>, ChatRoomBinder
