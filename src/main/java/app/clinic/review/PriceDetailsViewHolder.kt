/*
 * Price-list row that shows an item's title and its price, formatted with that item's own
 * currency.
 */
package app.clinic.review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clinic.R
import app.extensions.formatCurrency
import app.viewfinder.holderView
import me.ondoc.data.models.PriceListItemModel

class PriceDetailsViewHolder internal constructor(ui: View) : RecyclerView.ViewHolder(ui) {

    private val text by holderView<TextView>(android.R.id.text1)
    val price by holderView<TextView>(android.R.id.text2)

    fun bind(model: PriceListItemModel) {
        text.setText(model.title)
        price.text = formatCurrency(model.price, model.currency)
    }

    companion object {

        /**
         * Passing false for attachToRoot gives the parent's layout params without adding the view,
         * since RecyclerView attaches holder views itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup?): PriceDetailsViewHolder =
                PriceDetailsViewHolder(inflater.inflate(R.layout.item_price_list_details, parent, false))
    }
}
