/*
 * Builds the bonus-point picker, showing the balance, the conversion rate and a list of preset
 * amounts. A row is highlighted when its amount equals the current selection. Clicking a preset,
 * or the release button, reports an amount through onPointsApplied, with 0 sent for release. The
 * other-sum button reports the maximum allowed through onMaxPointsSelected. Rows are appended to
 * the root layout, so a second bind on the same holder adds the presets again.
 */
package loyalty.bonus

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.payments.R
import app.extensions.capitalizeWords
import app.extensions.formatNumber
import app.extensions.getCurrencySymbol
import app.ui.ext.getContext
import app.ui.ext.getResources
import app.ui.ext.getString
import app.ui.ext.setVisible
import app.viewfinder.holderView
import me.ondoc.patient.data.models.LoyaltyInfo
import common.PluralRes
import common.StringRes

class BonusPointsListViewHolder(
    root: View,
    private val callbacks: BonusPointsCallbacks
) : RecyclerView.ViewHolder(root) {

    companion object {

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            callbacks: BonusPointsCallbacks
        ): BonusPointsListViewHolder {
            val contentView = inflater.inflate(R.layout.dialog_bonus_points, parent, false)
            return BonusPointsListViewHolder(contentView, callbacks)
        }
    }

    private val rootView by holderView<LinearLayout>(R.id.root)
    val balanceView by holderView<TextView>(R.id.balance)
    val otherSumView by holderView<TextView>(R.id.otherSum)
    val releasePointsView by holderView<TextView>(R.id.releasePoints)
    val conversionRateView by holderView<TextView>(R.id.conversion_rate)

    /**
     * Inflates one row into rootView and shows the count in the plural points form. Only a row
     * whose amount equals selectedPoints shows its selected marker.
     */
    fun addPointOption(points: Int, selectedPoints: Int) = with(this) {
        val pointOptionView =
            LayoutInflater.from(getContext()).inflate(R.layout.item_bonus_points, rootView, false)
        pointOptionView.findViewById<TextView>(R.id.ibp_tv_title).text =
            getResources().getQuantityString(
                PluralRes.label_points_formatted,
                points,
                points.formatNumber()
            ).capitalizeWords()
        pointOptionView.findViewById<View>(R.id.il_selected).setVisible(points == selectedPoints)
        pointOptionView.setOnClickListener { callbacks.onPointsApplied(points) }
        rootView.addView(pointOptionView)
    }

    @SuppressLint("SetTextI18n")
    fun bind(loyaltyInfo: LoyaltyInfo, selectedPoints: Int) = with(this) {
        balanceView.text = getString(StringRes.loyalty_bonus_balance) + ": " + loyaltyInfo.bonusPointsBalance.formatNumber() + " " + getString(StringRes.points_short)
        otherSumView.setOnClickListener { callbacks.onMaxPointsSelected(loyaltyInfo.maxAllowedBonusPoints) }
        // An amount of 0 means no points are used.
        releasePointsView.setOnClickListener { callbacks.onPointsApplied(0) }

        // A fixed preset of 5000, added whatever the balance is.
        addPointOption(5000, selectedPoints)
        // This second preset is the most the user can spend. For example, a maximum of 3000 and a
        // balance of 8000 give 3000.
        addPointOption(
            Math.min(
                loyaltyInfo.maxAllowedBonusPoints,
                loyaltyInfo.bonusPointsBalance
            ), selectedPoints
        )

        // The rate serves as both the plural quantity and the number shown, paired with one unit
        // of the info's currency.
        conversionRateView.text = String.format(getString(StringRes.loyalty_bonus_conversion_rate_format), getContext().resources.getQuantityString(
            PluralRes
            .label_points_formatted, loyaltyInfo.getRate(), loyaltyInfo.getRate()),  "1" + getCurrencySymbol(loyaltyInfo.currency))
    }

}
