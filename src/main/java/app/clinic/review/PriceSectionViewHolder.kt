/*
 * Price-list section header row that shows only the section title.
 */
package app.clinic.review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clinic.R
import app.viewfinder.holderView
import me.ondoc.data.models.PriceListModel

class PriceSectionViewHolder internal constructor(ui: View) : RecyclerView.ViewHolder(ui) {

    val text by holderView<TextView>(android.R.id.text1)

    fun bind(model: PriceListModel) {
        text.setText(model.title)
    }

    companion object {

        /**
         * The row is inflated against the parent but not attached, as RecyclerView adds holder
         * views itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup?): PriceSectionViewHolder =
                PriceSectionViewHolder(inflater.inflate(R.layout.item_price_list_section, parent, false))
    }
}
