/*
 * Row holder for one MKB entry. It shows the entry's complexTitle in the text1 view and, on a row
 * click, reports the bound model's id and title to the bound listener. Clicks report nothing until
 * bind has run. destroy removes both the listener and the click handler.
 */
package app.ui.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.LayoutIds
import app.viewfinder.holderView
import app.core2.Destroyable2
import me.ondoc.data.models.MkbModel

class MkbViewHolder(root: View) : RecyclerView.ViewHolder(root), Destroyable2 {

    private val titleView: TextView by holderView(android.R.id.text1)

    private var model: MkbModel? = null
    private var callbacks: MkbSelectionListener? = null

    private val clickListener = View.OnClickListener { v ->
        val model = model ?: return@OnClickListener
        callbacks?.onMkbSelected(model.id, model.complexTitle)
    }

    init {
        // The click handler is set only once. bind only replaces the model and callbacks it reads.
        root.setOnClickListener(clickListener)
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): MkbViewHolder {
            // With attachToRoot false, the parent only supplies layout params and the view is not
            // added to it.
            val view = inflater.inflate(
                LayoutIds.item_selectable_dropdown,
                parent,
                false
            )

            return MkbViewHolder(view)
        }
    }

    fun bind(model: MkbModel, callbacks: MkbSelectionListener) {
        this.model = model
        this.callbacks = callbacks

        this.titleView.text = model.complexTitle
    }

    override fun destroy() {
        this.callbacks = null
        itemView.setOnClickListener(null)
    }
}
