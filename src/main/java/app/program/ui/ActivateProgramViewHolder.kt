/*
 * Inflates the activate-program row and forwards a tap anywhere on the row to the callbacks given
 * in bind. The click listener is built once per holder and reads the callbacks field at click
 * time, so a rebind only swaps the target.
 */
package app.program.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import programs.R

class ActivateProgramViewHolder(
    root: View
) : RecyclerView.ViewHolder(root) {
    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ActivateProgramViewHolder {
            // attachToRoot is false so that the parent RecyclerView adds the view itself.
            return ActivateProgramViewHolder(
                inflater.inflate(R.layout.item_activate_program, parent, false)
            )
        }

        private fun onItemClick(
            holder: ActivateProgramViewHolder,
            view: View
        ) {
            holder.callbacks?.onActivateClick()
        }
    }

    private var callbacks: ActivateProgramCallbacks? = null

    private val clickListener = View.OnClickListener {
        onItemClick(this, it)
    }

    fun bind(
        callbacks: ActivateProgramCallbacks
    ) {
        this.callbacks = callbacks

        this.itemView.setOnClickListener(clickListener)
    }
}
