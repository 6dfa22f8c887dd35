/*
 * Holds one purchase row's price and discount data and formats it as display text in the given
 * currency. The constructor's type becomes both the view type and the id, so two rows of the same
 * type share an id.
 */
package me.ondoc.patient.data.models.vm

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import app.extensions.formatCurrency
import app.ui.utils.applyLightTypefaceToRange
import app.widgets.TypedItem
import me.ondoc.data.models.ProgramPurchaseDiscountType
import resources.StringRes

class ProgramPurchaseViewModel(
    type: Int,
    val title: String? = null,
    val price: Long? = null,
    private val discountType: String? = null,
    private val discountPercent: Long? = null,
    private val discountAbsoluteValue: Long? = null,
    private val currency: String?
) : TypedItem {

    override val id: Long = type.toLong()
    override val viewType: Int = type

    private fun getEmptySpannable(): Editable = SpannableStringBuilder("")

    /**
     * The parsed discount type picks the format. A percentage shows the sale string plus " %", an
     * absolute discount shows the formatted amount in a light typeface, a caption shows the
     * campaign label, and none is empty. A percentage or absolute type with a null value also
     * gives empty text.
     */
    fun getDiscountText(context: Context): Editable =
        when (ProgramPurchaseDiscountType.fromType(discountType)) {
            ProgramPurchaseDiscountType.PERCENTAGES -> {
                if (discountPercent != null) {
                    SpannableStringBuilder("${context.getString(StringRes.sale, discountPercent)} %")
                } else {
                    getEmptySpannable()
                }
            }
            ProgramPurchaseDiscountType.ABSOLUTE -> {
                if (discountAbsoluteValue != null) {
                    SpannableStringBuilder(formatCurrency(discountAbsoluteValue, currency)).applyLightTypefaceToRange()
                } else {
                    getEmptySpannable()
                }
            }
            ProgramPurchaseDiscountType.CAPTION -> SpannableStringBuilder(context.getString(StringRes.campaign))
            ProgramPurchaseDiscountType.NONE -> SpannableStringBuilder("")
        }

    /**
     * Empty when price is null. Otherwise the price is formatted with the currency and placed into
     * buy_format.
     */
    fun getBuyText(
        context: Context
    ) = price?.let {
        context.getString(StringRes.buy_format, formatCurrency(it, currency))
    }.orEmpty()

    /**
     * The same formatted price without the buy wording, or "" when price is null.
     */
    fun getFullPriceText() = price?.let { formatCurrency(it, currency) }.orEmpty()
}
