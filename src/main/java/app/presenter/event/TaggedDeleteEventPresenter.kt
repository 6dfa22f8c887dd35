package app.presenter.event

import app.event.EventIdView
import app.mvp.TaggedPresenter

/**
 * A tagged presenter carrying an eventId, for DeleteEventView screens.
 */
interface TaggedDeleteEventPresenter<View : DeleteEventView> : TaggedPresenter<View>, EventIdView
