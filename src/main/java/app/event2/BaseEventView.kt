/*
 * Combines three unshown interfaces into one contract whose view type must be an EventCreateView.
 */
package app.event2

import app.event.EventAccessLevelView
import app.event.EventIdView
import app.mvp.TaggedPresenter

interface BaseEventView<View : EventCreateView> : TaggedPresenter<View>, EventIdView, EventAccessLevelView
