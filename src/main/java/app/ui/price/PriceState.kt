/*
 * Models what a price area shows: nothing, a placeholder, or a formatted price and discount with
 * their colors.
 */
package app.ui.price

import androidx.annotation.ColorInt

sealed class PriceState {

    object Empty : PriceState()

    sealed class Priced : PriceState() {

        object Placeholder: Priced()

        data class Data(
            val price: String,
            @ColorInt val priceColor: Int,
            val discount: String,
            @ColorInt val discountColor: Int,
            val isDiscountCrossOut: Boolean,
            val isNeedBackground: Boolean,
        ): Priced()
    }

}
