/*
 * Fills a three-line price block with the initial price, the discount and the final price.
 */
package appointment.views

import android.view.View
import android.widget.TextView
import app.extensions.formatDecimal
import app.datetime.DefaultLocale
import app.resources2.ResourceIds
import java.math.BigDecimal

class PriceBinder (root: View) {
    val initialPriceView: TextView = root.findViewById<TextView>(ResourceIds.pv_tv_initial_price)
    val discountView: TextView = root.findViewById<TextView>(ResourceIds.pv_tv_discount)
    val finalPriceView: TextView = root.findViewById<TextView>(ResourceIds.pv_tv_final_price)

    /**
     * BigDecimal(Double) keeps the exact binary value of the double, so any rounding is left to
     * formatDecimal.
     */
    fun formatPrice(price: Double): String = BigDecimal(price).formatDecimal(DefaultLocale.currentLocale()) + " ₽"

    fun bindPrices(initialPrice: Double, discount: Double) {
        initialPriceView.text = formatPrice(initialPrice)
        // The discount is shown negated and subtracted for the final price; an initial price of
        // 1000 with a discount of 150 gives -150 and 850 before formatting.
        discountView.text = formatPrice(-discount)
        finalPriceView.text = formatPrice(initialPrice - discount)
    }
}
