/*
 * Listener that starts an event by id and passes along the autoStart flag.
 */
package app.feed2

interface EventStartCallbacks {

    fun startEvent(eventId: Long, autoStart: Boolean)
}
