/*
 * A BaseEventChannel of NavigationEvent that implements both NavigationEventListener and
 * EventActionReceiver, so one object can serve both bindings.
 */
package app.events.store

import store.BaseEventChannel as Store
import navigation.badge.NavigationEvent
import navigation.badge.NavigationEventListener

internal class EventStore :
    Store<NavigationEvent>(),
    NavigationEventListener,
    EventActionReceiver
