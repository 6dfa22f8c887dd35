/*
 * Presenter contract for the event screen, joining TaggedPresenter over an EventView with
 * EventIdView.
 */
package app.event3

import app.event.EventIdView
import app.mvp.TaggedPresenter

interface EventViewContract<View : EventView> : TaggedPresenter<View>, EventIdView
