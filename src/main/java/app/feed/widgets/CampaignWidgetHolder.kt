/*
 * Shows a campaign session as a feed widget: the shared FeedWidgetHolder bind fills the card with
 * the campaign image thumbnail and name. A tap passes the widget type, the session and its clinic
 * to the listener. Factory.create inflates FeedWidgetBinding without attaching it to the parent.
 */
package app.feed.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import app.barcode.FeedWidgetListener
import databinding.FeedWidgetBinding
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.FeedWidgetModel
import me.ondoc.data.models.FeedWidgetType
import me.ondoc.patient.data.models.getThumbUri

class CampaignWidgetHolder(binding: FeedWidgetBinding) : FeedWidgetHolder(binding) {

    @Suppress("NestedBlockDepth")
    override fun getImageUrl(model: FeedWidgetModel): String? = model.campaignSession?.campaignModel?.image?.getThumbUri()

    override fun getTitle(model: FeedWidgetModel): String? = model.campaignSession?.campaignModel?.name

    fun getClinic(model: FeedWidgetModel): ClinicModel? = model.campaignSession?.clinic

    override fun handleClick(model: FeedWidgetModel, callbacks: FeedWidgetListener) {
        // When fromString returns null for the type string, FeedWidgetType.unknown is used, so the
        // click is still forwarded.
        val widgetType = FeedWidgetType.fromString(model.type) ?: FeedWidgetType.unknown
        callbacks.onWidgetClick(type = widgetType, campaignSession = model.campaignSession, clinic = getClinic(model))
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): CampaignWidgetHolder {
            val binding = FeedWidgetBinding.inflate(inflater, parent, false)
            return CampaignWidgetHolder(binding)
        }
    }
}
