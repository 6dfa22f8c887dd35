/*
 * View holder that sends root-view clicks, with its adapter position and model, to a click
 * listener and swaps its background to show selection. destroy drops the listener.
 */
package app.widgets

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core2.Destroyable2

abstract class SelectableViewHolder<Model>(
    root: View
) : RecyclerView.ViewHolder(root), View.OnClickListener, Destroyable2 {
    val defaultBackground: Drawable? = root.background
    /**
     * -1 means no selected background, and setSelected2 then leaves the background untouched.
     */
    open val selectedBackground: Int = -1
    var clickListener: OnModelClickListener<Model>? = null

    abstract val model: Model

    init {
        root.setOnClickListener(this)
    }

    open fun setSelected2(isSelected: Boolean) {
        if (selectedBackground != -1) {
            if (isSelected) {
                itemView.setBackgroundResource(selectedBackground)
            } else {
                // Restores the background the root view had when the holder was built.
                itemView.background = defaultBackground
            }
        }
    }

    override fun destroy() {
        // After this, clicks do nothing until a bind sets the listener again.
        clickListener = null
    }

    override fun onClick(view: View) {
        clickListener?.onModelClick(adapterPosition, model)
    }
}
