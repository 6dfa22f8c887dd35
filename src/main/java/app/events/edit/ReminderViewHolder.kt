/*
 * Shows one reminder time as a list row and reports taps on it. Click listeners are attached once
 * at creation. Binding only swaps the stored time and callbacks, so a reused holder reports the
 * newest bound values. The whole row reports a click with its adapter position, and the delete
 * button reports the time through onReminderTimeChanged.
 */
package app.events.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core2.Destroyable2
import app.datetime.DateFormats
import app.datetime.DefaultLocale
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.viewfinder.holderView
import java.util.Date

class ReminderViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root), Destroyable2 {

    private val reminderLabel: TextView by holderView(ResourceIds.ir_tv_reminder)

    private val deleteButton: ImageButton by holderView(ResourceIds.ir_ib_delete)

    private var callbacks: ReminderCallbacks? = null

    // -1 while no reminder is bound; clicks are ignored then
    private var eventTime: Long = -1

    private val itemClickListener: View.OnClickListener = View.OnClickListener { onItemClick(it) }

    private val deleteClickListener: View.OnClickListener = View.OnClickListener { onDeleteClick(it) }

    init {

        itemView.setOnClickListener(itemClickListener)

        deleteButton.setOnClickListener(deleteClickListener)

    }

    fun bind(time: Long, callbacks: ReminderCallbacks) {

        this.eventTime = time

        this.callbacks = callbacks

        // Formats the time, in milliseconds, as day.month.year hours:minutes in the current
        // locale.
        reminderLabel.text = DateFormats.format(Date(time), "dd.MM.yyyy HH:mm", DefaultLocale.currentLocale)

    }

    private fun onDeleteClick(view: View) {

        if (eventTime == -1L) return

        callbacks?.onReminderTimeChanged(eventTime)

    }

    private fun onItemClick(view: View) {

        if (eventTime == -1L) return

        // The adapter position can be RecyclerView.NO_POSITION if the holder is no longer attached
        // to the adapter.
        callbacks?.onReminderClicked(adapterPosition, eventTime)

    }

    override fun destroy() {

        // Only the callbacks are cleared, so later taps still pass the time check but reach no
        // one.
        callbacks = null

    }


    companion object ReminderViewHolderFactory {

        /**
         * Inflates without attaching, so RecyclerView can add the view itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): ReminderViewHolder {

            val root = inflater.inflate(LayoutIds.item_reminder, parent, false)

            return ReminderViewHolder(root)

        }

    }

}
