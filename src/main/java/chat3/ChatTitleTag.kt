/*
 * Combines the tagged presenter contract with room binding for title presenters.
 */
package chat3

import app.mvp.TaggedPresenter

interface ChatTitleTag<T : ChatTitleView> : TaggedPresenter<T>, ChatRoomBinder
