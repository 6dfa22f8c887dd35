/*
 * Supplies an event source that emits ResetScrollEvent signals to its subscribers.
 */
package navigation.badge

import events2.EventSourceProvider

interface ResetScrollEventListener : EventSourceProvider<ResetScrollEvent>
