/*
 * Inflates the online consultations row and, on bind, attaches a listener that calls the given
 * callbacks directly. Unlike the other holders it keeps no fields: each bind creates a new
 * listener that captures that call's callbacks.
 */
package app.program.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import programs.R

class OnlineConsultationsViewHolder(
    root: View
) : RecyclerView.ViewHolder(root) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): OnlineConsultationsViewHolder {
            return OnlineConsultationsViewHolder(
                inflater.inflate(R.layout.item_online_consultations, parent, false)
            )
        }

        private fun onItemClick(callbacks: OnlineConsultationsCallbacks, view: View) {
            callbacks.onOnlineConsultationsClick()
        }
    }

    fun bind(callbacks: OnlineConsultationsCallbacks) {
        itemView.setOnClickListener { onItemClick(callbacks, it) }
    }
}
