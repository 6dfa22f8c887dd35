/*
 * Narrows EventSourceProvider to LogoutEvent values and adds no members of its own.
 */
package app.events.store

import app.network2.LogoutEvent
import events2.EventSourceProvider

interface PaymentStatusReceiver :
    EventSourceProvider<LogoutEvent>
