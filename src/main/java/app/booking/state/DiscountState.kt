/*
 * Describes a price block in two sealed levels: first whether an amount shows, then whether a
 * breakdown accompanies it.
 */
package app.booking.state

import app.ui.state.Amount

sealed class DiscountState {
    data object Hidden : DiscountState()

    data class Visible(
        val moneyAmount: Amount.CurrencyAmount,
        val discountState: DiscountDetail
    ) : DiscountState() {
        /**
         * Carries its own moneyAmount, which no check here ties to the outer one.
         */
        sealed class DiscountDetail {
            data object Hidden : DiscountDetail()
            data class Visible(
                val moneyAmount: Amount.CurrencyAmount,
                val discount: Amount.CurrencyAmount,
                val sum: Amount.CurrencyAmount
            ) : DiscountDetail()

        }
    }
}
