package app.torrorio

import app.mvp.TaggedPresenter

/**
 * Presenter contract paired with a RelationViewContract view, which reports not-found results.
 */
interface RelationView <in View: RelationViewContract>: TaggedPresenter<View>
