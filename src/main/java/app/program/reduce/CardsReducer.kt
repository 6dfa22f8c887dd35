/*
 * Maps card-related actions onto the user cards and card binding parts of the checkout state, and
 * returns the holder unchanged for any other action. Loading goes up when a fetch starts
 * (WithValidation, CardFetcher) and comes down when a list or a new card arrives. The binding
 * actions set or clear the card details and show3DS. Each branch reads the current sub-state with
 * !!, so every sub-state that a branch touches must already hold a value.
 */
package app.program.reduce

import app.issue.action.Action
import app.issue.action.CardApiInitializer
import app.issue.action.CardFetcher
import app.issue.action.CardList
import app.issue.action.CardSelected
import app.issue.action.CardSelected2
import app.issue.action.CardSelection
import app.issue.action.CardVerification
import app.issue.action.Dismiss2
import app.issue.action.Failure2
import app.issue.action.OpenUri
import app.issue.action.SuccessShown
import app.issue.action.WithValidation
import app.state2.CheckoutStateHolder
import app.store.Reducer

class CardsReducer : Reducer {
    override fun reduce(
        state: CheckoutStateHolder,
        action: Action
    ): CheckoutStateHolder {
        return when (action) {
            is WithValidation -> {
                // With validation, the order details are also marked validating in the same update
                // call as the loading flag; without it, only the cards change.
                if (action.withValidation) {
                    state.update(
                        userCards = getCards(state).copy(
                            loading = true
                        ),
                        orderDetails = state.orderDetails.value!!.copy(
                            validating = true
                        )
                    )
                } else {
                    state.setUserCards(
                        getCards(state).copy(
                            loading = true
                        )
                    )
                }
            }
            is CardList -> {
                // A fresh list resets the selection to index 0, even when the list is empty.
                state.setUserCards(
                    getCards(state).copy(
                        cards = action.items,
                        loading = false,
                        selected = 0
                    )
                )
            }
            is CardSelection -> {
                // Unlike CardList, the selection index comes from the action instead of being
                // reset.
                state.setUserCards(
                    getCards(state).copy(
                        cards = action.items,
                        loading = false,
                        selected = action.selected
                    )
                )
            }
            is CardSelected -> {
                // Resolves the card id to its list position: for cards with ids 5, 7 and 9 and a
                // cardId of 7 this gives 1, while an unknown id or a null list gives -1.
                val selected = getCards(state).cards.let {
                    it?.indexOfFirst { it.id.value == action.cardId } ?: -1
                }

                state.setUserCards(
                    getCards(state).copy(
                        selected = selected
                    )
                )
            }
            is CardVerification -> {
                // Stores the card under verification and clears show3DS, so no earlier value is
                // left next to the new card.
                state.setCardBindingState(
                    state.cardBindingState.value!!.copy(
                        cardDetails = action.card,
                        show3DS = null
                    )
                )
            }
            is Dismiss2 -> {
                // This is the same reset of cardDetails and show3DS as the
                // CardApiInitializer/Failure2 branch, but it goes through update instead of
                // setCardBindingState.
                state.update(
                    cardBindingState = state.cardBindingState.value!!.copy(
                        cardDetails = null,
                        show3DS = null
                    )
                )
            }
            is CardFetcher -> {
                state.setUserCards(
                    getCards(state).copy(
                        loading = true
                    )
                )
            }
            is CardSelected2 -> {
                // Appends the card to the current list, or starts a one-element list when the list
                // is null. The selected index is left as it was.
                state.setUserCards(
                    getCards(state).copy(
                        cards = getCards(state).cards
                            ?.plus(action.card)
                            ?: listOf(action.card),
                        loading = false,
                    )
                )
            }
            is OpenUri -> {
                // Only show3DS changes; the card details stored by CardVerification stay.
                state.setCardBindingState(
                    state.cardBindingState.value!!.copy(
                        show3DS = action.uri
                    )
                )
            }
            is SuccessShown -> {
                state.setCardBindingState(
                    state.cardBindingState.value!!.copy(
                        show3DS = null,
                    )
                )
            }
            is CardApiInitializer,
            Failure2 -> {
                state.setCardBindingState(
                    state.cardBindingState.value!!.copy(
                        cardDetails = null,
                        show3DS = null
                    )
                )
            }
            else -> state
        }
    }
}
