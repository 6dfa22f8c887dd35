/*
 * Wraps card payment parameters in an Action whose companion factory also starts the payment.
 * Success is dispatched as IssueSuccess, while failures go to an optional callback.
 */
package app.issue.action

import app.payment6.SheetCardParams
import app.store.Dispatcher
import app.telnotia.TelnoTiaApi

internal class SubmitIssue(val data: SheetCardParams) : Action {
	companion object {
		// Starts the card payment and dispatches the result when it arrives
		fun submit(
			data: SheetCardParams,
			telnoTiaApi: TelnoTiaApi,
			dispatch: Dispatcher,
			errorProcessor: ((Throwable) -> Unit)?,
		): SubmitIssue {
			telnoTiaApi.payWithCard(
				cardId = data.cardId,
				paymentSheet = data.paymentSheet,
			) { result ->
				result.onSuccess { payResult ->
					dispatch(IssueSuccess(result = payResult))
				}
				// With a null errorProcessor, a failure triggers no callback and no dispatch.
				result.exceptionOrNull()?.let { errorProcessor?.invoke(it) }
			}

			return SubmitIssue(data)
		}
	}


}
