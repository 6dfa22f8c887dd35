package app.issue.action

import app.payment6.PaymentCard

/** @suppress
 */
class CardSelected(val card: PaymentCard) : Action
