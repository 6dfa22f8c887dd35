/*
 * Shows one link as a tappable row with a bold title and optional details, and forwards taps to a
 * LinkListener. The callbacks field is null until bind, so earlier taps do nothing. destroy clears
 * the listener and removes the row's click handler.
 */
package app.ui.appointments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core2.Destroyable2
import app.resources2.LayoutIds
import app.ui.ext.setBoldFont
import app.ui.ext.setTextOrHide
import app.viewfinder.holderView
import me.ondoc.data.models.LinkModel

class LinkViewHolder private constructor(
    root: View
) : RecyclerView.ViewHolder(root), Destroyable2 {

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): LinkViewHolder {
            val root = inflater.inflate(LayoutIds.item_link, parent, false)
            return LinkViewHolder(root)
        }
    }

    private val titleLabel by holderView<TextView>(android.R.id.text1)
    private val detailsLabel by holderView<TextView>(android.R.id.text2)

    private var linkId: Long = -1L

    private var callbacks: LinkListener? = null

    private val clickListener: View.OnClickListener = View.OnClickListener { v ->
        callbacks?.onLinkSelected(linkId)
    }

    init {
        itemView.setOnClickListener(clickListener)
        titleLabel.setBoldFont()
        detailsLabel.setBoldFont()
    }

    fun bind(model: LinkModel, callbacks: LinkListener) {
        linkId = model.id
        this.callbacks = callbacks

        // With a null title, the URL is shown as the title instead.
        titleLabel.text = model.title ?: model.url
        // The details label is hidden when there is no description.
        detailsLabel.setTextOrHide(model.description)
    }

    override fun destroy() {
        callbacks = null
        itemView.setOnClickListener(null)
    }
}
