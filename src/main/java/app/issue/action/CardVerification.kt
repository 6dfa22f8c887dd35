/*
 * Submits card details to a payment session and turns its callbacks into dispatched actions,
 * reporting the outcome through a shared completion wrapper. A redirect marks the redirect as
 * shown, opens the link and notifies the caller. A successful submit with a card id dismisses,
 * then fetches and selects that card; a failed submit dispatches Failure. Each callback body runs
 * through the task runner.
 */
package app.issue.action

import android.net.Uri
import api.model.CardDetails
import api.model.PaymentCallback
import app.core.PaymentSession
import app.network3.ExternalLink
import app.pay.PayApi
import app.payment6.PayResult
import app.store.Dispatcher
import app.util.ErrorFactory
import app.util.TaskRunner

class CardVerification private constructor(
    val card: CardDetails
) : Action {

    companion object {
        fun create(
            card: CardDetails,
            payApi: PayApi,
            diehardApi: PaymentSession,
            dispatch: Dispatcher,
            runner: TaskRunner,
            completion: (Throwable?) -> Unit,
            onShow3DS: (() -> Unit)? = null
        ): CardVerification {
            // Cleared on first call so the completion is reported only once
            var onCompletion: ((Throwable?) -> Unit)? = null
            // Set by the redirect callback and sent in SuccessShown, so the result tells whether
            // the redirect was shown.
            var isShown = false
            onCompletion = {
                onCompletion = null
                dispatch(SuccessShown(it == null, isShown))
                completion(it)
            }
            diehardApi.submitCard(card, object : PaymentCallback {
                override fun onComplete(success: Boolean) {
                    runner {
                        // A false result becomes a generic exception, so the completion sees an
                        // error.
                        onCompletion?.invoke(if (success) null else Exception())
                    }
                }

                override fun onRedirect(uri: ExternalLink) {
                    runner {
                        isShown = true
                        dispatch(OpenUri(Uri.parse(uri.getAbsoluteString())))
                        onShow3DS?.invoke()
                    }
                }
            }) { result ->
                runner {
                    result.onSuccess {
                        // With no result or no card id, nothing is dispatched and completion is
                        // not invoked from here.
                        it?.cardId?.let { cardID ->
                            dismiss(dispatch)
                            fetchCard(cardID, payApi, dispatch)
                            onCompletion?.invoke(null)
                        }
                    }.onFailure {
                        dispatch(Failure)
                        onCompletion?.invoke(it)
                    }
                }
            }
            return CardVerification(card)
        }

        private fun dismiss(dispatch: Dispatcher) {
            dispatch(Dismiss)
        }

        private fun fetchCard(cardID: String, payApi: PayApi, dispatch: Dispatcher) {
            // A failed card sync sets a message result instead of reaching the verification
            // completion.
            dispatch(CardFetcher.fetch(cardID, payApi, dispatch) {
                dispatch(SetResult(PayResult.MessageResult(ErrorFactory.create("sync card failed"))))
            })
        }
    }
}
