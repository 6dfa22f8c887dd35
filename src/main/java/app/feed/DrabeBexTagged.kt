package app.feed

import app.mvp.TaggedPresenter

/**
 * Binds a TaggedPresenter to DrabeBexView and declares nothing further.
 */
interface DrabeBexTagged<View : DrabeBexView> : TaggedPresenter<View>
