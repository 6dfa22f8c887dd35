/*
 * Back-navigation event, which the refund view model answers by emitting Close.
 */
package app.refund

object OnBackClicked : RequestRefundViewModel.Event
