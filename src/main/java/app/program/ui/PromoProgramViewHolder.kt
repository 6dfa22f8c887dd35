/*
 * Inflates the white promo-program row and sends taps on its action button, not the whole row, to
 * the ActivateProgramCallbacks given in bind. The button is looked up by its id through bindView.
 * The shared listener reads the callbacks field at tap time, so a rebind redirects it.
 */
package app.program.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import programs.R
import app.viewfinder.bindView

class PromoProgramViewHolder(
    root: View
) : RecyclerView.ViewHolder(root) {
    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): PromoProgramViewHolder {
            return PromoProgramViewHolder(
                inflater.inflate(R.layout.item_doctors_online_promo_program_white, parent, false)
            )
        }

        private fun onItemClick(
            holder: PromoProgramViewHolder,
            view: View
        ) {
            // Before the first bind, callbacks is null and the tap does nothing.
            holder.callbacks?.onActivateClick()
        }
    }

    private var callbacks: ActivateProgramCallbacks? = null

    private val clickListener = View.OnClickListener {
        onItemClick(this, it)
    }

    private val actionButton: Button by bindView(R.id.idopp_btn_action)

    fun bind(
        callbacks: ActivateProgramCallbacks
    ) {
        this.callbacks = callbacks

        actionButton.setOnClickListener(clickListener)
    }
}
