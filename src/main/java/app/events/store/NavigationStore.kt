/*
 * A BaseEventChannel of ResetScrollEvent that also implements NavigationReceiver and
 * ResetScrollEventListener, adding no members of its own.
 */
package app.events.store

import store.BaseEventChannel as Store
import navigation.badge.ResetScrollEvent
import navigation.badge.ResetScrollEventListener

class NavigationStore :
    Store<ResetScrollEvent>(),
    NavigationReceiver,
    ResetScrollEventListener
