/*
 * Tagged presenter contract for event actions, exposing a mutable event id.
 */
package app.presenter.event

import app.mvp.TaggedPresenter

interface TaggedEventPresenter<View : ActionView> : TaggedPresenter<View> {
    var eventId: Long
}
