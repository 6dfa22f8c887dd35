package screen.events

import events.base.BaseEventHolder
import events.updates.EventUpdate
import events.updates.EventUpdateChannel

/**
 * Holds [EventUpdate] listeners and receives screen events.
 **/
class ScreenViewModel : BaseEventHolder<EventUpdate>(),
    ScreenEventListener,
    EventUpdateChannel
