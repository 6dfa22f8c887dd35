/*
 * Combines DrabeBexCallbacks and FeedWidgetListener into one type that a host can implement.
 */
package app.feed.widgets

import app.barcode.FeedWidgetListener
import app.ui.appointments.DrabeBexCallbacks

interface FeedWidgetCallbacksHolder : DrabeBexCallbacks, FeedWidgetListener
