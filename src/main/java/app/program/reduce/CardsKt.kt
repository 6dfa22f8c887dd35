/*
 * Both functions return the holder's user cards state and throw NullPointerException when its
 * value is null.
 */
package app.program.reduce

import app.state2.CheckoutStateHolder
import app.state2.UserCardsState

fun getCards(
    state: CheckoutStateHolder
): UserCardsState {
    return cardsOf(state)
}

fun cardsOf(state: CheckoutStateHolder): UserCardsState {
    return state.userCards.value!!
}
