/*
 * Presenter side of sharing: a tagged presenter that accepts the shared profile id.
 */
package lorrebex

import app.mvp.TaggedPresenter

interface SharingView<View> : TaggedPresenter<View>, SharedProfileIdSetter where View : ProfileSharingView {
}
