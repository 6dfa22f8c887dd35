/*
 * Presenter contract typed to a view that lists chat targets.
 */
package chat

import app.mvp.TaggedPresenter2

interface ChatTargetsContract<View : ChatTargetsView> :
    TaggedPresenter2<View>
