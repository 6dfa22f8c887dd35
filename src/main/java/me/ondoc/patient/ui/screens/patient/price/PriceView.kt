/*
 * Shows a payment breakdown: initial cost, optional discount and bonus-point deduction, and the
 * amount to pay, all filled from a PaymentInvoice by setPrice. Construction inflates the layout
 * and sets the fixed labels. setListener can come later, because the pay-with-points click reads
 * the listener only when it fires. Each setPrice call sets every row's visibility again, so the
 * view can be refilled with another invoice.
 */
package me.ondoc.patient.ui.screens.patient.price

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.extensions.formatCurrency
import app.extensions.formatNumber
import app.extensions.getCurrencySymbol
import app.extensions.getLayoutInflater
import me.ondoc.data.models.PaymentInvoice
import payment.PriceViewListener
import priceview.R as PriceViewR
import strings.R
import app.viewfinder.viewView
import app.ui.ext.setGone
import app.ui.ext.setVisible

class PriceView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val discountView: TextView by viewView(PriceViewR.id.pv_tv_discount)
    private val discountLabel: TextView by viewView(PriceViewR.id.pv_tv_discount_label)
    private val finalPriceView: TextView by viewView(PriceViewR.id.pv_tv_final_price)
    private val initialPriceView: TextView by viewView(PriceViewR.id.pv_tv_initial_price)
    private val initialPriceLabel: TextView by viewView(PriceViewR.id.pv_tv_initial_price_label)
    private val finalPriceLabel: TextView by viewView(PriceViewR.id.pv_tv_final_price_label)
    private val btnPayWithPoints: TextView by viewView(PriceViewR.id.pv_btn_pay_with_points)
    private val bonusAmountLabel: TextView by viewView(PriceViewR.id.pv_tv_bonus_amount)

    private var listener: PriceViewListener? = null

    init {
        initViews()
        initListeners()
    }

    fun initListeners() {
    }

    /**
     * A zero price becomes "0 " plus the currency symbol instead of going through formatCurrency,
     * and Kotlin's Double == also treats -0.0 as zero. Any other value, negative ones included, is
     * formatted by formatCurrency.
     */
    fun formatPrice(price: Double, currencyCode: String?): String? {
        return if (price == 0.0) {
            "0 " + getCurrencySymbol(currencyCode)
        } else {
            formatCurrency(price, currencyCode, true)
        }
    }

    fun initViews() {
        // Inflating must come first, because the label and button fields below refer to views in
        // this layout.
        context.getLayoutInflater().inflate(getLayoutResId(), this, true)
        initialPriceLabel.setText(resources.getString(R.string.cost))
        discountLabel.setText(resources.getString(R.string.discount))
        finalPriceLabel.setText(resources.getString(R.string.to_pay))
        // The listener is read at click time, so nothing is sent until setListener has been
        // called.
        btnPayWithPoints.setOnClickListener(View.OnClickListener { listener?.openPaymentCardHandler() })
    }

    @LayoutRes
    fun getLayoutResId(): Int = PriceViewR.layout.partial_price_view

    fun setListener(listener: PriceViewListener) {
        this.listener = listener
    }

    @SuppressLint("SetTextI18n")
    fun setPrice(model: PaymentInvoice) {
        // Both the flag and a positive percent are needed. If either is missing, the discount
        // amount and its label are hidden.
        if (model.isDiscountEnabled && model.percent() > 0) {
            discountView.setVisible()
            discountLabel.setVisible()
            discountLabel.text = context.getString(R.string.discount_format, model.percent())
            if (model.amountChargedByDiscount == 0.0) {
                discountView.text = formatCurrency(0.0, model.currency, true)
            } else {
                // The discount is shown negated, so 150.0 off is passed as formatPrice(-150.0). A
                // zero amount goes straight to formatCurrency and skips formatPrice's "0 symbol"
                // form.
                discountView.text = formatPrice(-model.amountChargedByDiscount, model.currency)
            }
        } else {
            discountView.setGone()
            discountLabel.setGone()
        }
        if (model.amountChargedByBonusPoints > 0) {
            bonusAmountLabel.setVisible()
            bonusAmountLabel.text =
                formatCurrency(-model.amountChargedByBonusPoints, model.currency, true)
        } else {
            bonusAmountLabel.setGone()
        }

        // With 200 points used, the button reads the discount string, then 200 as formatted by
        // formatNumber, then the short points string with its dots removed.
        if (model.bonusPointsUsed != 0) {
            btnPayWithPoints.text = "${context.getString(R.string.discount)} ${
                model.bonusPointsUsed.formatNumber()
            } ${
                context.getString(R.string.points_short).replace(".", "")
            }"
        } else {
            btnPayWithPoints.setText(R.string.pay_with_points)
        }

        // Visibility follows bonusEnabled, whichever text was chosen above.
        btnPayWithPoints.setVisible(model.bonusEnabled)
        initialPriceView.text = formatPrice(model.price, model.currency)
        // The amount to pay is taken from the invoice's amountUnresolved. It is not worked out
        // here from the price and the deductions.
        finalPriceView.text = formatPrice(model.amountUnresolved, model.currency)
    }
}
