/*
 * A payment event channel that also implements the payment listener and flow-store interfaces.
 */
package app.payment5

import store.BaseEventChannel as BaseController

class PaymentController()
    : BaseController<SberPaymentEvent>(),
    PaymentEventListener,
    PaymentFlowStore
