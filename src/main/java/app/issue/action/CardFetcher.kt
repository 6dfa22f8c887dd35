/*
 * Loads a card by id, then dispatches the loaded card and a selection of its id; failures go to
 * the optional error handler.
 */
package app.issue.action

import app.pay.PayApi
import app.payment6.PaymentCard
import app.result.Result2
import app.store.Dispatcher

internal object CardFetcher : Action {

    fun fetch(
        cardId: String,
        api: PayApi,
        dispatch: Dispatcher,
        errorProcessor: ((Throwable) -> Unit)?
    ): CardFetcher {
        api.getCardInfo(cardId) { result: Result2<PaymentCard> ->
            result.onSuccess {
                dispatch(CardSelected(it))
                dispatch(SelectCard(it.cardId))
            }.onFailure {
                errorProcessor?.invoke(it)
            }
        }
        // Returns the singleton so callers can dispatch it as an action.
        return CardFetcher
    }
}
