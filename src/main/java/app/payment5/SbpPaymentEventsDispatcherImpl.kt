/*
 * The event dispatcher is built on BaseEventChannel and also serves as a BankSelectionCallback.
 */
package app.payment5

import store.BaseEventChannel as BaseEventDispatcher

internal class SbpPaymentEventsDispatcherImpl : BaseEventDispatcher<SbpPaymentEvent>(),
  SbpPaymentEventsDispatcher, BankSelectionCallback
