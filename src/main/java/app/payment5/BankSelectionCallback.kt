/*
 * Source of SBP payment events, which the payment view model collects.
 */
package app.payment5

import events2.EventSourceProvider

interface BankSelectionCallback : EventSourceProvider<SbpPaymentEvent>
