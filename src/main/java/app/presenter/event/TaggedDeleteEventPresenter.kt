/*
 * Tagged presenter contract exposing a mutable event id for deletion.
 */
package app.presenter.event

import app.mvp.TaggedPresenter

interface TaggedDeleteEventPresenter<View : DeleteEventView> : TaggedPresenter<View> {
    var eventId: Long
}
