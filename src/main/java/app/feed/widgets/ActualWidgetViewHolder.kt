/*
 * Shows a generic feed widget card with a tinted background, a title for its type, an optional
 * picture and a click handler. bind turns the model's type string into a FeedWidgetType once,
 * falling back to faq_how_to, and uses that type for the color, the title and the click. The
 * picture lookup parses the raw string again instead. factory inflates the layout without
 * attaching it to the parent, as RecyclerView expects of a new holder.
 */
package app.feed.widgets

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.barcode.FeedWidgetColors
import app.barcode.FeedWidgetListener
import app.barcode.FeedWidgetTitles
import app.bootstrap.AppInjector
import app.bootstrap.FeatureFlags
import androidx.core.graphics.ColorUtils
import app.res.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.context
import app.ui.state.MembershipStatus
import app.viewfinder.holderView
import me.ondoc.data.models.FeedWidgetModel
import me.ondoc.data.models.FeedWidgetType
import patient.profile.resolveStatusColor

class ActualWidgetViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val titleView: TextView by holderView(ResourceIds.iaw_title)
    val imageView: ImageView by holderView(ResourceIds.iaw_image)
    val containerView: ViewGroup by holderView(ResourceIds.iaw_container)

    fun bind(
        model: FeedWidgetModel,
        callbacks: FeedWidgetListener?,
        emcMembershipStatus: MembershipStatus
    ) {

        val type = FeedWidgetType.fromString(model.type) ?: FeedWidgetType.faq_how_to

        // The color from the JSON config wins over the built-in default for the type; it is only
        // used when isEmc2 is off.
        val homeWidgetColor = AppInjector.jsonConfig.getHomeWidgetColor(type) ?: FeedWidgetColors.getColor(type)
        if (FeatureFlags.isEmc2) {
            val colorAttr = resolveStatusColor(emcMembershipStatus, context)
            // An alpha of 80 out of 255 makes the status color about 31% opaque.
            containerView.background.setTint(ColorUtils.setAlphaComponent(colorAttr, 80))
        } else {
            // Color.parseColor throws IllegalArgumentException if the configured string cannot be
            // parsed as a color.
            containerView.background.setTint(Color.parseColor(homeWidgetColor))
        }
        titleView.text = FeedWidgetTitles.getTitle(type, context)

        // An unknown type string maps to null here, so it shows no picture even though its title
        // and color use faq_how_to.
        val imageRes = when (FeedWidgetType.fromString(model.type)) {
            FeedWidgetType.find_my_clinic -> DrawableIds.actual_find_my_clinic
            FeedWidgetType.link_to_clinic -> DrawableIds.actual_link_to_clinic
            FeedWidgetType.fill_profile -> DrawableIds.actual_fill_profile
            FeedWidgetType.esia -> DrawableIds.actual_esia
            FeedWidgetType.patient_form_link -> DrawableIds.actual_patient_form_link
            else -> null
        }
        // The drawable is cleared when there is no picture, so a recycled holder does not keep the
        // previous card's image.
        if (imageRes != null) imageView.setImageResource(imageRes) else imageView.setImageDrawable(null)

        // The listener is set again on each bind so that it captures the model now shown.
        itemView.setOnClickListener { onCardClick(callbacks, type, model, this, view = it) }
    }

    companion object {

        fun factory(parent: ViewGroup): ActualWidgetViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(LayoutIds.item_actual_widget, parent, false)
            return ActualWidgetViewHolder(view)
        }

        /**
         * Sends the type and the model's clinic, doctor and event to the listener, then logs the
         * click with the card's title as "widget text". The event is logged even when callbacks is
         * null.
         */
        private fun onCardClick(
                callbacks: FeedWidgetListener?,
                widgetType: FeedWidgetType,
                model: FeedWidgetModel,
                holder: ActualWidgetViewHolder,
                view: View,
        ) {
            callbacks?.onWidgetClick(
                widgetType,
                model.clinic,
                model.doctor,
                model.event
            )
            Analytics.logEvent("Actual widget click", mapOf("widget text" to FeedWidgetTitles.getTitle(widgetType, holder.context).toString()))
        }
    }

}
