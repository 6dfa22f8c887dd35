/*
 * Cards, a selected index and a loading flag; empty() gives null cards, -1 and false.
 */
package app.state2

import app.payment6.PaymentCard

data class UserCardsState(
    val cards: List<PaymentCard>?,
    val selected: Int,
    val loading: Boolean,
) {
    companion object {
        fun empty() = UserCardsState(null, -1, false)
    }
}
