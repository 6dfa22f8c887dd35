/*
 * A list row showing one loyalty offer's text, where tapping the row reports onSelected and the
 * buy button reports onOfferClick, both with the bound offer.
 */
package loyalty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.viewfinder.bindView as bind
import loyaltyui.R

class LoyaltyOfferViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    private val nameView by bind<TextView>(R.id.ilo_tv_name)
    private val buyButton by bind<Button>(R.id.ilo_btn_buy)

    private val itemClickListener = View.OnClickListener { onItemClick(it) }
    private var model: LoyaltyOffer? = null
    private var listener: LoyaltyOfferListCallbacks? = null

    init {
        root.setOnClickListener(itemClickListener)
        buyButton.setOnClickListener { onBuyClick(it) }
    }

    private fun onItemClick(view: View) {
        listener?.onSelected(model!!)
    }

    private fun onBuyClick(view: View) {
        listener?.onOfferClick(model!!)
    }

    /**
     * Rebinding replaces the model and listener because recycled holders serve other offers, and
     * clicks rely on bind having run first since the model is read with a non-null assertion.
     */
    fun bind(model: LoyaltyOffer, listener: LoyaltyOfferListCallbacks) {
        this.listener = listener
        this.model = model

        nameView.text = model.text
    }

    companion object Factory {

        /**
         * Inflates without attaching, so the RecyclerView adds the row itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): LoyaltyOfferViewHolder {
            val root = inflater.inflate(R.layout.item_loyalty_offer, parent, false)
            return LoyaltyOfferViewHolder(root)
        }
    }
}
