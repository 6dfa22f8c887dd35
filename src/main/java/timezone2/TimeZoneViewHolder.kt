/*
 * Shows one time zone row with a name label and an offset label. A single click listener is
 * installed once, at construction. It reads the callbacks and server name stored by the latest
 * bind, so a recycled holder always reports the row it currently shows.
 */
package timezone2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.setTextOrHide
import app.viewfinder.view
import me.ondoc.patient.R
import me.ondoc.patient.data.models.vm.TimeZoneListViewModel

class TimeZoneViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root) {

    /**
     * The constructor is private, so rows are built only here. Inflation passes false for
     * attachToRoot because RecyclerView attaches the row view itself.
     */
    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup) =
                TimeZoneViewHolder(inflater.inflate(R.layout.item_time_zone, parent, false))
    }

    private val timeZoneNameLabelDelegate = view<TextView>(R.id.itz_tv_time_zone_name)
    private val timeZoneOffsetLabelDelegate = view<TextView>(R.id.itz_tv_time_zone_offset)

    private val timeZoneNameLabel: TextView by timeZoneNameLabelDelegate
    private val timeZoneOffsetLabel: TextView by timeZoneOffsetLabelDelegate

    private val itemClickListener = View.OnClickListener {
        // Taps on a row with no server name, or on a holder that has not been bound yet, do
        // nothing.
        val serverName = timeZoneServerName ?: return@OnClickListener
        callbacks?.onSelected(serverName)
    }

    private var callbacks: TimeZoneCallbacks? = null
    private var timeZoneServerName: String? = null

    init {
        itemView.setOnClickListener(itemClickListener)
    }

    /**
     * Overwrites both stored fields each time, replacing whatever a previous row left behind.
     */
    fun bind(model: TimeZoneListViewModel, callbacks: TimeZoneCallbacks) {
        this.callbacks = callbacks
        this.timeZoneServerName = model.serverName
        timeZoneNameLabel.setTextOrHide(model.name)
        timeZoneOffsetLabel.setTextOrHide(model.offsetLabel)
    }
}
