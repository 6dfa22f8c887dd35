/*
 * Single-method listener that opens an event identified by its id.
 */
package app.feed2

interface EventCallbacks {

    fun openEvent(eventId: Long)
}
