/*
 * Binds LoyaltyOffer items into view holders made by LoyaltyOfferViewHolder.Factory, keying rows
 * by offer id. Each holder is bound with the adapter itself as callbacks, and the adapter forwards
 * each offer click to the callbacks it was built with, so clicks reach the owning screen.
 */
package loyalty

import android.content.Context
import android.view.ViewGroup
import app.widgets.HeaderFooterAdapter
import androidx.recyclerview.widget.RecyclerView

class LoyaltyOfferListAdapter(context: Context, callbacks: LoyaltyOfferListCallbacks) : HeaderFooterAdapter<LoyaltyOffer, LoyaltyOffer>(context, callbacks), LoyaltyOfferListCallbacks {
  /**
   * One shared OfferIdGetter instance maps each row to its LoyaltyOffer.id.
   */
  override fun getIdSelector(): (LoyaltyOffer) -> Long = OfferIdGetter.instance

  /**
   * Casts the base adapter's callbacks back to the list callbacks type to forward the click.
   */
  override fun onOfferClick(model: LoyaltyOffer) {
    (callbacks as LoyaltyOfferListCallbacks).onOfferClick(model)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = getItem(position)
    val viewHolder = holder as LoyaltyOfferViewHolder
    viewHolder.bind(item, this)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val factory = LoyaltyOfferViewHolder.Factory
    val layoutInflater = inflater
    return factory.create(layoutInflater, parent)
  }

  class OfferIdGetter : (LoyaltyOffer) -> Long {

    override operator fun invoke(offer: LoyaltyOffer): Long = offer.id

    companion object {
      val instance = OfferIdGetter()
    }
  }
}
