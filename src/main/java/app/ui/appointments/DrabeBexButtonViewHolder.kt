/*
 * Shows a single tappable row that calls onCreate on the callbacks passed to bind. bind stores the
 * callbacks, makes the holder itself the row's click listener, and tints the container with the
 * configured home-widget colour. create inflates the layout without attaching it to the parent.
 */
package app.ui.appointments

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.viewfinder.lazyView
import app.bootstrap.AppInjector
import app.drabebex.DrabeBexIds
import app.drabebex.DrabeBexLayouts
import me.ondoc.data.models.FeedWidgetType

class DrabeBexButtonViewHolder(root: View) : RecyclerView.ViewHolder(root), View.OnClickListener {

    private val containerView by lazyView<ViewGroup>(DrabeBexIds.container)

    private var callbacks: DrabeBexCallbacks? = null

    fun bind(callbacks: DrabeBexCallbacks) {
        this.callbacks = callbacks

        itemView.setOnClickListener(this)

        // Same tint source as DrabeBexViewHolder; null keeps the layout's default background.
        val color = AppInjector.appComponent.jsonConfig.getHomeWidgetColor(FeedWidgetType.opinion_event)
        if (color != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the configured value has to be a colour string such as "#RRGGBB".
            containerView.background.setTint(Color.parseColor(color))
        }
    }

    override fun onClick(v: View?) {
        // A tap before bind has stored callbacks does nothing.
        callbacks?.onCreate()
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): DrabeBexButtonViewHolder {
            val view = inflater.inflate(DrabeBexLayouts.item_second_opinion, parent, false)
            return DrabeBexButtonViewHolder(view)
        }

    }

}
