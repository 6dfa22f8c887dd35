/*
 * Callbacks the card list uses to report delete taps, edit taps and card count changes.
 */
package dradelin.ui

import billing.PaymentMethod

interface CardListener {
    fun onCardClick(id: Long, info: String)
    fun onEditClick(model: PaymentMethod)
    fun onCardsCountChanged(count: Int)
}
