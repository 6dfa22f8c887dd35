package campaign.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.bootstrap.AppInjector
import app.core2.Destroyable2
import app.res.campaigns.CampaignIdResources
import app.res.campaigns.CampaignLayoutResources
import app.viewfinder.bindView
import app.ui.ext.setBoldFont
import app.ui.ext.setVisible
import app.ui.image.loadImageWithCorners
import app.widgets.SelectableViewHolder
import me.ondoc.data.models.CampaignModel
import me.ondoc.patient.data.models.getThumbUri

/**
 * Selectable campaign row keyed by a Long id.
 */
class CampaignViewHolder private constructor(root: View) : SelectableViewHolder<Long>(root), Destroyable2 {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): CampaignViewHolder =
            CampaignViewHolder(inflater.inflate(CampaignLayoutResources.item_campaign, parent, false))
    }

    private val title: TextView by bindView(CampaignIdResources.ica_tv_title)
    private val description: TextView by bindView(CampaignIdResources.ica_tv_description)
    private val image: ImageView by bindView(CampaignIdResources.ica_iv_image)
    private val type: TextView by bindView(CampaignIdResources.ica_tv_type)
    private val action: TextView by bindView(CampaignIdResources.ica_tv_action)
    val isNew: ImageView by bindView(CampaignIdResources.ica_iv_new_label)

    /**
     * Stays -1 until bind. getModel hands this value to the selection callbacks.
     */
    private var campaignId: Long = -1

    private var callbacks: CampaignItemCallbacks? = null

    /**
     * Reports the campaign id from getModel, not the whole model.
     */
    private val itemClickListener: View.OnClickListener = View.OnClickListener { callbacks?.onSelected(model) }

    init {
        itemView.setOnClickListener(itemClickListener)
        type.setBoldFont()
        action.setBoldFont()
    }

    override val model: Long get() = campaignId


    fun setCampaignId(campaignId: Long) {
        this.campaignId = campaignId
    }

    fun bind(model: CampaignModel, callbacks: CampaignItemCallbacks) {
        // The selection key is the model's sessionId.
        setCampaignId(model.sessionId)
        this.callbacks = callbacks
        title.text = model.name
        // The description is set only when the flag is exactly true. A null flag counts as
        // disabled.
        if(model.shortDescriptionEnabled == true)
            description.text = model.shortDescription

        // When the model has no image, the url passed is null.
        image.loadImageWithCorners(
            uri = model.image?.getThumbUri(),
            fallbackImageResId = AppInjector.featuresConfig.campaignStub
        )

        // An unknown read state counts as unread
        isNew.setVisible(!(model.isRead ?: false))
    }
}
