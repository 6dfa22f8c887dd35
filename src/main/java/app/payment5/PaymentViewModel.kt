/*
 * Declares a view model with no constructor parameters over PaymentState that also takes card and
 * payment screen events.
 */
package app.payment5

import app.base.BaseViewModelWithState
import app.payment.ui.PaymentEvents
import app.payment.ui.PaymentState
import app.payments.cards.CardEventListener

class PaymentViewModel(
) : BaseViewModelWithState<PaymentState>(), CardEventListener, PaymentEvents
