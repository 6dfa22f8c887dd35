package app.payment5

import events2.EventSourceProvider

/**
 * A source of SberPaymentEvent values through EventSourceProvider; it declares no members of its
 * own.
 */
interface PaymentFlowStore : EventSourceProvider<SberPaymentEvent>
