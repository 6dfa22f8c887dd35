/*
 * Binds a TaggedPresenter to OnlineConsultationsView and declares nothing further.
 */
package app.feed

import app.mvp.TaggedPresenter

interface OnlineConsultationsTagged<View : OnlineConsultationsView> : TaggedPresenter<View>
