package app.payment5

import base.BaseController

/**
 * One object acts as controller, event listener and flow store for SberPaymentEvent.
 */
class PaymentController()
    : BaseController<SberPaymentEvent>(),
    PaymentEventListener,
    PaymentFlowStore
