/*
 * Displays a program purchase option with no buy action: a title, a full price and a discount,
 * each set through setTextOrHide from the bound ProgramPurchaseViewModel.
 */
package app.purchase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.context
import app.ui.ext.setBoldFont
import app.ui.ext.setMediumFont
import app.ui.ext.setTextOrHide
import me.ondoc.patient.data.models.vm.ProgramPurchaseViewModel
import programs.R
import app.viewfinder.holderView

class ProgramPurchaseOfflineViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    companion object FACTORY {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ProgramPurchaseOfflineViewHolder {
            return ProgramPurchaseOfflineViewHolder(inflater.inflate(R.layout.item_program_purchase_offline, parent, false))
        }
    }

    private val titleLabel: TextView by holderView(R.id.ippo_tv_title)
    val fullPriceLabel: TextView by holderView(R.id.ippo_tv_full_price)
    val discountLabel: TextView by holderView(R.id.ippo_tv_discount)

    private var model: ProgramPurchaseViewModel? = null

    /**
     * Fonts are applied once at creation, since they do not depend on the bound model.
     */
    init {
        titleLabel.setBoldFont()
        fullPriceLabel.setMediumFont()
        discountLabel.setMediumFont()
    }


    fun bind(model: ProgramPurchaseViewModel) {
        this.model = model

        titleLabel.setTextOrHide(model.title)
        fullPriceLabel.setTextOrHide(model.getFullPriceText())
        // Only the discount text needs a context to format; the title and full price come straight
        // from the model.
        discountLabel.setTextOrHide(model.getDiscountText(context))
    }
}
