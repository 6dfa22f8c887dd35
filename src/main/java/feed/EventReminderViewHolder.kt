/*
 * Reuses the feed event card for reminders. bindEvent lets the parent class fill the card, then
 * tints its background with the reminder color. For any type other than USER, it also replaces the
 * type label with a reminder text.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.ColorIds
import commonres.StringRes
import feedres.FeedLayouts
import me.ondoc.patient.data.models.vm.EventListViewModel
import me.ondoc.patient.data.models.vm.EventViewType
import app.extensions.getColor
import app.ui.ext.getColor

class EventReminderViewHolder(root: View) : FeedEventViewHolder(root) {

    override fun bindEvent(model: EventListViewModel) {
        super.bindEvent(model)

        containerView.background.setTint(getColor(ColorIds.feed_bg_event_reminder))

        // USER events keep the label that the parent's bindEvent set.
        if (model.type != EventViewType.USER) {
            typeLabel.setText(getReminderRes(model.type))
        }
    }

    /**
     * CABINET and VISIT map to their own texts, and every other type falls to the online
     * consultation text, including USER if this is called directly.
     */
    fun getReminderRes(type: EventViewType): Int {
        return when (type) {
            EventViewType.CABINET -> StringRes.remind_about_examination_full
            EventViewType.VISIT -> StringRes.remind_about_consultation_in_clinic
            else -> StringRes.remind_about_online_consultation
        }
    }

    companion object FACTORY {

        fun create(inflater: LayoutInflater, parent: ViewGroup): EventReminderViewHolder {
            val view = inflater.inflate(FeedLayouts.item_feed_event, parent, false)
            return EventReminderViewHolder(view)
        }

    }

}
