/*
 * Tagged presenter contract typed to a view that reports archive status.
 */
package chat

import app.mvp.TaggedPresenter

interface ChatArchiveContract<View : ChatArchiveView> :
    TaggedPresenter<View>
