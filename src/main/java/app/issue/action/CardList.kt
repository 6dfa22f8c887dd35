package app.issue.action

import app.payment6.PaymentCard

/** @suppress
 */
class CardList(val items: List<PaymentCard>) : Action
