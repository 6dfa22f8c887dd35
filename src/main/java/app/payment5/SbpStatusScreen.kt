/*
 * A PaymentFlowEvent singleton with no data, used as a marker.
 */
package app.payment5

import app.payment5.PaymentFlowViewModel.PaymentFlowEvent

object SbpStatusScreen : PaymentFlowEvent
