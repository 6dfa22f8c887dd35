/*
 * Shows campaign wrappers in a selectable list keyed by each wrapper's Long id. It creates
 * CampaignViewHolder rows and binds each one to its wrapper's model. The adapter passes itself to
 * every row as the callbacks, which is why it also implements CampaignItemCallbacks.
 */
package campaign.filter

import android.content.Context
import android.view.ViewGroup
import app.widgets.SelectableAdapter
import app.widgets.SelectableViewHolder
import app.widgets.SelectionMode
import me.ondoc.data.wrappers.CampaignModelWrapper

open class CampaignListAdapter(context: Context, selectionMode: SelectionMode, callbacks: CampaignItemCallbacks) :
    SelectableAdapter<CampaignModelWrapper, Long>(context, selectionMode, callbacks), CampaignItemCallbacks {

    /**
     * Held in a field so that getIdSelector returns the same lambda on every call instead of
     * building a new one.
     */
    private val campaignIdSelector: (CampaignModelWrapper) -> Long = { it.id }

    override fun getIdSelector(): (campaign: CampaignModelWrapper) -> Long {
        return campaignIdSelector
    }

    override fun bindHolder(holder: SelectableViewHolder<Long>, position: Int) {
        // Wrappers whose model is null are skipped, and the holder is not bound.
        getItem(position).model?.let { model ->
            (holder as CampaignViewHolder).bind(model, this)
        }
    }

    /**
     * The holders created here are the ones bindHolder casts back to CampaignViewHolder.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder<Long> =
        CampaignViewHolder.create(inflater, parent)
}
