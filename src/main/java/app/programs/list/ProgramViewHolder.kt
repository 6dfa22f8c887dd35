/*
 * Renders one program as a thumbnail and a bold name, and reports a tap as the program id to the
 * callbacks from the last bind. The same holder serves both list rows and the fragment's active
 * program card. The private constructor leaves create as the only way to build one, inflating the
 * view without attaching it to its parent.
 */
package app.programs.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableIds
import feedres.FeedIds
import feedres.FeedLayouts
import app.ui.image.loadImage
import me.ondoc.data.models.ProgramModel
import me.ondoc.patient.data.models.getThumbUri
import app.ui.ext.setBoldFont
import app.viewfinder.holderView

class ProgramViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root) {

    private val imageView: ImageView by holderView(FeedIds.ifc_iv_icon)
    private val nameLabel: TextView by holderView(FeedIds.ifc_tv_name)

    private var callbacks: ProgramIdCallbacks? = null

    private var model: ProgramModel? = null

    /**
     * Reads model and callbacks at click time, so this one listener set in init follows every
     * later bind. Before the first bind callbacks is null and a click does nothing.
     */
    private val clickListener = View.OnClickListener { callbacks?.onSelected(model?.id ?: -1) }

    init {
        itemView.setOnClickListener(clickListener)

        nameLabel.setBoldFont()
    }

    private fun loadImage(url: String?) {
        imageView.loadImage(url, DrawableIds.image_stub)
    }

    private fun setName(name: String?) {
        nameLabel.text = name
    }

    fun bind(model: ProgramModel, callbacks: ProgramIdCallbacks) {
        this.model = model
        this.callbacks = callbacks

        // A program without an image passes a null url, and the stub drawable is supplied as the
        // fallback image.
        loadImage(model.image?.getThumbUri())
        setName(model.name)
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): ProgramViewHolder {
            // The view is not attached here. RecyclerView adds it itself, and ProgramListFragment
            // calls addView on its container.
            val view = inflater.inflate(FeedLayouts.item_feed_campaign, parent, false)

            return ProgramViewHolder(view)
        }
    }
}
