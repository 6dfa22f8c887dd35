package app.payment5

import events2.EventListener

interface SbpPaymentEventsDispatcher : EventListener<Any?> {
  /**
   * Accepts Any? from EventListener; the dialog sends SbpPaymentEvent values here.
   */
  override fun onEvent(event: Any?)
}
