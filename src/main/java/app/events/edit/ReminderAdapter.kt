/*
 * Shows reminder times, each a Long, in a list. Each row is a ReminderViewHolder bound with this
 * adapter as its callbacks, so a row's click, time change or refresh passes through here. It is
 * then forwarded to the callbacks held by the base adapter.
 */
package app.events.edit

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter

class ReminderAdapter(context: Context, callbacks: ReminderCallbacks) : HeaderFooterAdapter<Long, Long>(context, callbacks), ReminderCallbacks {

    /**
     * Reads the callbacks from the base adapter on every access; null makes each forwarding method
     * a no-op.
     */
    val reminderCallbacks: ReminderCallbacks?
        get() = super.getCallbacks() as ReminderCallbacks?

    override fun getIdSelector(): (Long) -> Long = HashCodeMapper

    override fun onReminderClicked(position: Int, time: Long) {

        reminderCallbacks?.onReminderClicked(position, time)

    }

    override fun onReminderTimeChanged(time: Long) {

        reminderCallbacks?.onReminderTimeChanged(time)

    }

    /**
     * The view type is ignored, so every holder created here is a reminder row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ReminderViewHolder.create(inflater, parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Holders of any other type are not bound here.
        if (holder is ReminderViewHolder) {

            holder.bind(getItem(position), this)

        }

    }

    override fun refresh() {

        reminderCallbacks?.refresh()

    }


    /**
     * Keys are the times themselves, so distinct times get distinct IDs.
     */
    private object HashCodeMapper : (Long) -> Long {

        override fun invoke(value: Long): Long = value

    }

}
