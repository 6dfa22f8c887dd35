/*
 * A listener contract fixed to the payment event type, with no added members.
 */
package app.payment5

import events2.EventListener

interface PaymentEventListener : EventListener<SberPaymentEvent>
