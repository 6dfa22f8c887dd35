/*
 * Specializes EventSourceProvider to the EventUpdate type, for sources of event updates.
 */
package events.updates

import events2.EventSourceProvider

interface EventUpdateChannel : EventSourceProvider<EventUpdate>
