/*
 * Presenter contract for screens that can report a profile that did not match.
 */
package app.torrorio

import app.mvp.TaggedPresenter

interface RelationView <View: RelationViewContract>: TaggedPresenter<View>
