package app.issue.action

import app.payment6.PaymentCard

/** @suppress
 */
class CardSelection(val items: List<PaymentCard>, val selected: Int) : Action
