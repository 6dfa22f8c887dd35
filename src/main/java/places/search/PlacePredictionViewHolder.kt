/*
 * Displays one place prediction as an address line and a city line, and keeps the bound prediction
 * in model for the selectable base class.
 */
package places.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.setBoldFont
import app.ui.ext.setMediumFont
import app.viewfinder.holderView
import app.widgets.SelectableViewHolder
import me.ondoc.data.models.local.PlacePredictionModel
import me.ondoc.data.models.local.emptyPrediction

class PlacePredictionViewHolder(itemView: View) : SelectableViewHolder<PlacePredictionModel>(itemView) {
    private val address: TextView by holderView(ResourceIds.ip_tv_address)
    private val city: TextView by holderView(ResourceIds.ip_tv_city)
    /**
     * Holds emptyPrediction until bind is first called, so model is never null.
     */
    override var model: PlacePredictionModel = emptyPrediction

    /**
     * Fonts are set once per holder here rather than in bind, since the holder is reused across
     * rows.
     */
    init {
        address.setMediumFont()
        city.setBoldFont()
    }

    fun bind(model: PlacePredictionModel) {
        this.model = model
        address.text = this.model.address
        city.text = this.model.locality
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): PlacePredictionViewHolder {
            // Passing parent with attachToRoot false gives the row its layout params and leaves
            // attaching it to the list.
            return PlacePredictionViewHolder(inflater.inflate(LayoutIds.item_place, parent, false))
        }
    }
}
