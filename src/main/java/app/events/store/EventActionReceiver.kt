/*
 * Narrows EventSourceProvider to NavigationEvent, giving this event source one type to inject.
 */
package app.events.store

import events2.EventSourceProvider
import navigation.badge.NavigationEvent

interface EventActionReceiver :
    EventSourceProvider<NavigationEvent>
