package app.events.list

import app.widgets.ChangeCallbacks

/**
 * Click callbacks keyed by the event id, which is a Long.
 */
interface EventClickCallbacks: ChangeCallbacks<Long> {
    /** Event rows are only opened, never changed in place, so a change needs no handling. */
    override fun onItemChanged(model: Long) {}
}
