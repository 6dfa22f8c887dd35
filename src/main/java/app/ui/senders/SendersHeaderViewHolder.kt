/*
 * Holds a static header row with no bound data. create inflates item_senders_header without
 * attaching it, leaving attachment to the RecyclerView.
 */
package app.ui.senders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.senderres.SenderLayouts

class SendersHeaderViewHolder(root: View) : RecyclerView.ViewHolder(root) {
    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): SendersHeaderViewHolder {
            val root = inflater.inflate(SenderLayouts.item_senders_header, parent, false)
            return SendersHeaderViewHolder(root)
        }
    }
}
