package analyzes.mapper

import app.analyzes.destination.Destination.CheckoutOrderSuccess.PaymentMethod
import app.order.model.AnalyzesOrder

/** The placed order as its details screen shows it: paid online or to be paid at the clinic, as checkout chose. */
fun AnalyzesOrder.toAnalyzesOrderInfo(payment: PaymentMethod): AnalyzesOrder =
    copy(payment = this.payment.copy(isOnlinePayment = payment is PaymentMethod.WasOnline))
