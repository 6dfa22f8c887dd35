/*
 * Joins TaggedPresenter and EventIdView for presenters of EventDetailsView screens.
 */
package app.presenter.event

import app.event.EventIdView
import app.mvp.TaggedPresenter

interface TaggedEventDetailsPresenter<View : EventDetailsView> : TaggedPresenter<View>, EventIdView
