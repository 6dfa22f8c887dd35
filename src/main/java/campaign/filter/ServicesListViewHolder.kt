/*
 * Shows one services list as a tappable row with its name. The click listener is attached once, at
 * construction, and reads the fields at tap time. A tap therefore reports whatever items, title
 * and callbacks the latest bind stored. Before any bind the callbacks are null and a tap does
 * nothing.
 */
package campaign.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.campaigns.CampaignIdResources
import app.res.campaigns.CampaignLayoutResources
import app.viewfinder.bindView
import me.ondoc.data.models.ServicesListItemModel
import me.ondoc.data.models.ServicesListModel

class ServicesListViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root) {
    
    companion object {
        
        fun create(inflater: LayoutInflater, parent: ViewGroup): ServicesListViewHolder {
            return ServicesListViewHolder(inflater.inflate(CampaignLayoutResources.item_campaign_service, parent, false))
        }
    }
    
    val name: TextView by bindView(CampaignIdResources.ics_tv_name)

    /**
     * Stays empty until bind runs; bind turns a null items list from the model into an empty list.
     */
    private var items: List<ServicesListItemModel> = ArrayList()

    private var callbacks: ServicesCallbacks? = null

    /**
     * The title is read from the TextView rather than the model, so it matches the text shown on
     * screen.
     */
    private val clickListener = View.OnClickListener { callbacks?.onServicesSelected(items, name.text.toString()) }

    init {
        itemView.setOnClickListener(clickListener)
    }

    fun bind(
        model: ServicesListModel,
        callbacks: ServicesCallbacks
    ) {
        name.text = model.name
        items = model.items ?: ArrayList()
        this.callbacks = callbacks
    }
}
