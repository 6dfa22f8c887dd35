package app.payment5

import events2.EventListener

interface SbpPaymentEventsDispatcher : EventListener<SbpPaymentEvent> {
  /**
   * The dialog sends SbpPaymentEvent values here.
   */
  override fun onEvent(event: SbpPaymentEvent)
}
