package app.events.list

import app.widgets.ChangeCallbacks

/**
 * Click callbacks keyed by the event id, which is a Long.
 */
interface EventClickCallbacks: ChangeCallbacks<Long>
