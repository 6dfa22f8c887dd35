/*
 * Renders one bonus-points transaction row with a type title, the transaction's own title, a
 * signed and colored point amount, the date it was made and an optional expiry line. The Factory
 * inflates the row layout, and bind fills every label from the model and keeps the model in
 * transaction. type, amount and the parsed madeAt are asserted non-null, so a model missing any of
 * them throws when bound.
 */
package loyalty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.datetime.DateTimeHelper
import app.extensions.formatNumber
import app.res.ColorIds
import app.ui.ext.context
import app.ui.ext.getString
import app.ui.ext.resources
import app.viewfinder.holderView
import hg0.ItemLayoutRes
import hg0.ToolbarResourceIds
import me.ondoc.data.models.BonusPointsTransaction
import me.ondoc.data.models.BonusTransactionType
import androidx.core.content.ContextCompat
import wu.PluralRes
import wu.StringRes

class TransactionViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root) {

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): TransactionViewHolder {
            return TransactionViewHolder(
                    inflater.inflate(ItemLayoutRes.item_transaction, parent, false)
            )
        }
    }

    private var transaction: BonusPointsTransaction? = null

    private val titleLabel: TextView by holderView(ToolbarResourceIds.it_tv_name)
    private val descriptionLabel: TextView by holderView(ToolbarResourceIds.it_tv_description)
    private val amountLabel: TextView by holderView(ToolbarResourceIds.it_tv_amount)
    private val dateLabel: TextView by holderView(ToolbarResourceIds.it_tv_date)
    val expireAtLabel: TextView by holderView(ToolbarResourceIds.it_tv_expire_at)

    fun bind(model: BonusPointsTransaction) {
        transaction = model

        titleLabel.text = getString(getTypeTitleRes(model.type!!))
        descriptionLabel.text = model.title
        amountLabel.text = formatAmount(model.isIncome, model.amount!!)
        // Color rule: a nonzero income amount uses access_full, while a zero income amount and
        // every outgoing amount use text_primary.
        amountLabel.setTextColor(ContextCompat.getColor(context, if (model.isIncome) {
            if (model.amount != 0) {
                ColorIds.access_full
            } else {
                ColorIds.text_primary
            }
        } else ColorIds.text_primary))
        with(DateTimeHelper.instance) {
            // madeAt is parsed as ISO and shown in dot date-time form; a null parse result throws
            // here.
            dateLabel.text = formatDotDateTime(parseIsoDateTime(model.madeAt)!!)
            if (model.expiredAt != null) {
                // Clearing the label when expiredAt is absent keeps a recycled row from showing
                // the previous item's expiry.
                expireAtLabel.text = getString(StringRes.points_valid_until, formatDotDate(parseIsoDateTime(model.expiredAt))!!)
            } else {
                expireAtLabel.text = null
            }
        }
    }

    /**
     * This when is an expression with no else, so it must cover every BonusTransactionType value,
     * and a new value needs a branch here.
     */
    fun getTypeTitleRes(type: BonusTransactionType) = when (type) {
        BonusTransactionType.ACCRUAL -> StringRes.loyalty_bonus_credited
        BonusTransactionType.PURCHASE -> StringRes.loyalty_bonus_spent
        BonusTransactionType.EXPIRATION -> StringRes.loyalty_bonus_expired
        BonusTransactionType.CANCELATION -> StringRes.loyalty_bonus_canceled
    }

    fun formatAmount(isAccrual: Boolean, amount: Int): String {
        // Example: an income of 150 gives "+ " before the formatted points, a spend of 150 gives
        // "- ", and 0 gets no sign at all.
        val prefix = when {
            amount == 0 -> ""
            isAccrual -> "+ "
            else -> "- "
        }
        // The raw amount chooses the plural form, and its formatted string fills the placeholder.
        return "$prefix${resources.getQuantityString(PluralRes.label_points_formatted, amount, amount.formatNumber())}"
    }

}
