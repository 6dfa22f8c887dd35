/*
 * Maps a checkout button state to the button view. The amount formatter is built once from the
 * currency code and locale. bind picks one private method per state, and each sets the state,
 * disabled flag, value text and click handler inside view.updatable, then refreshes. Only the
 * normal state shows a formatted amount, uses the caller's enabled flag and keeps a real click
 * action.
 */
package checkout.ui

import app.payment6.CurrencyCode
import app.ui.components.CheckoutButtonView
import app.ui.components.CheckoutButtonView.CheckoutState
import checkout.money.AmountFormatter
import java.util.Currency
import java.util.Locale

/**
 * Binder that updates [CheckoutButtonView]
 */
public class PayButtonBinder(
    currencyCode: CurrencyCode,
    locale: Locale,
) {

    /**
     * Currency.getInstance throws IllegalArgumentException if currencyCode's string is not an ISO
     * 4217 code, so construction fails early.
     */
    private val amountFormatter: AmountFormatter =
        AmountFormatter.DefaultAmountFormatter(Currency.getInstance(currencyCode.toString()), locale)

    public fun bind(data: ButtonState, view: CheckoutButtonView) {
        // The when is exhaustive over the sealed ButtonState, so a new state will not compile
        // until it gets a branch.
        when (data) {
            is ButtonState.NormalState -> bindNormal(data, view)
            is ButtonState.CheckingOutState -> bindCheckingOut(data, view)
            is ButtonState.LoadingState -> bindLoading(data, view)
            is ButtonState.CheckedOutState -> bindCheckedOut(data, view)
            is ButtonState.ErrorState -> bindError(data, view)
        }
    }

    private fun bindNormal(data: ButtonState.NormalState, view: CheckoutButtonView) {
        view.updatable {
            setState(CheckoutState.NORMAL)
            setDisabled(data.disabled)
            // The amount is a String, and AmountFormatter formats it for the currency and locale
            // given at construction.
            setValue(amountFormatter.format(data.amount))
            setOnClick(data.onClick)
            refresh()
        }
    }

    private fun bindCheckingOut(data: ButtonState.CheckingOutState, view: CheckoutButtonView) {
        view.updatable {
            setState(CheckoutState.CHECKING_OUT)
            setDisabled(true)
            setValue("")
            // A no-op lambda replaces the earlier handler, so a stale checkout action cannot run
            // while the button is busy.
            setOnClick {}
            refresh()
        }
    }

    private fun bindLoading(data: ButtonState.LoadingState, view: CheckoutButtonView) {
        view.updatable {
            setState(CheckoutState.LOADING)
            setDisabled(true)
            setValue("")
            setOnClick {}
            refresh()
        }
    }

    private fun bindCheckedOut(data: ButtonState.CheckedOutState, view: CheckoutButtonView) {
        view.updatable {
            setState(CheckoutState.CHECKED_OUT)
            setDisabled(true)
            setValue("")
            setOnClick {}
            refresh()
        }
    }

    private fun bindError(data: ButtonState.ErrorState, view: CheckoutButtonView) {
        view.updatable {
            setState(CheckoutState.ERROR)
            setDisabled(true)
            setValue("")
            setOnClick {}
            refresh()
        }
    }

    /**
     * Only NormalState carries data, so the other states are singletons that need no fields.
     */
    public sealed interface ButtonState {
        public class NormalState(
            public val amount: String,
            public val disabled: Boolean,
            public val onClick: () -> Unit,
        ) : ButtonState

        public object CheckingOutState : ButtonState
        public object LoadingState : ButtonState
        public object CheckedOutState : ButtonState
        public object ErrorState : ButtonState
    }
}
