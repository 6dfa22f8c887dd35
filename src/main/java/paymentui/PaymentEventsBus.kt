package paymentui

import app.payments.cards.CardEventListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import payments.PaymentEvent
import payments.PaymentEvents

/**
 * One object is both the listener the payment screens report to and the events' source: a
 * [PaymentEvent] sent to [onEvent] reaches everyone collecting [events] at that moment.
 */
class PaymentEventsBus : CardEventListener, PaymentEvents {

    private val events = MutableSharedFlow<PaymentEvent>(extraBufferCapacity = 64)

    override fun onEvent(event: Any) {
        if (event is PaymentEvent) events.tryEmit(event)
    }

    override fun events(): Flow<PaymentEvent> = events.asSharedFlow()
}
