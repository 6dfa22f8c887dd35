/*
 * A BaseEventChannel of LogoutEvent that also implements LogoutListener and PaymentStatusReceiver,
 * adding no members.
 */
package app.events.store

import app.network2.LogoutEvent
import app.network2.LogoutListener
import store.BaseEventChannel as Store

internal class PaymentStatusStore :
    Store<LogoutEvent>(),
    LogoutListener,
    PaymentStatusReceiver
