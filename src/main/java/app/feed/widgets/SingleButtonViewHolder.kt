/*
 * Shows a widget card with a title and one button labelled with the type's fixed title. The card
 * background and the button text get the same color, taken from the JSON config or else the type's
 * default. Only the button reacts to taps: it sends the type and the model's clinic, doctor and
 * event to the listener, and nothing is logged. The constructor inflates the layout without
 * attaching it to the parent.
 */
package app.feed.widgets

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.barcode.FeedWidgetColors
import app.barcode.FeedWidgetListener
import app.barcode.FeedWidgetTitles
import app.bootstrap.AppInjector
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.context
import app.viewfinder.holderView
import me.ondoc.data.models.FeedWidgetModel
import me.ondoc.data.models.FeedWidgetType

class SingleButtonViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(
    inflater.inflate(
        LayoutIds.item_actual_single_button,
        parent,
        false
    )
) {

    val button: TextView by holderView(ResourceIds.iasb_button)
    private val titleView: TextView by holderView(ResourceIds.iasb_title)
    val container: ViewGroup by holderView(ResourceIds.iasb_container)

    fun bind(
        model: FeedWidgetModel,
        callbacks: FeedWidgetListener?
    ) {
        // An unknown or null type string falls back to faq_how_to, so the card still gets a title
        // and a color.
        val type = FeedWidgetType.fromString(model.type) ?: FeedWidgetType.faq_how_to

        // The listener is set on the button, not on itemView, so a tap elsewhere on the card does
        // nothing.
        button.setOnClickListener { onButtonClick(callbacks, type, model, view = it) }

        button.text = FeedWidgetTitles.getFixedTitle(type, context)
        titleView.text = FeedWidgetTitles.getTitle(type, context)
        val homeWidgetColor =
            AppInjector.jsonConfig.getHomeWidgetColor(type)
                ?: FeedWidgetColors.getColor(type)
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        val color = Color.parseColor(homeWidgetColor)
        container.background.setTint(color)
        button.setTextColor(color)

        button.setTextColor(color)
    }

    companion object {

        /**
         * When callbacks is null the tap has no effect.
         */
        private fun onButtonClick(
            callbacks: FeedWidgetListener?,
            widgetType: FeedWidgetType,
            model: FeedWidgetModel,
            view: View
        ) {
            callbacks?.onWidgetClick(
                widgetType,
                model.clinic,
                model.doctor,
                model.event
            )
        }
    }
}
