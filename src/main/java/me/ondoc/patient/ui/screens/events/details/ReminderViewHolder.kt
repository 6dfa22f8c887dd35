package me.ondoc.patient.ui.screens.events.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import events.R

/**
 * One reminder line of the event details screen; the text is already formatted by the presenter.
 */
class ReminderViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root) {

    private val reminderLabel: TextView = root.findViewById(R.id.ien_tv_notification)

    fun bind(text: String): ReminderViewHolder {
        reminderLabel.text = text
        return this
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ReminderViewHolder =
            ReminderViewHolder(inflater.inflate(R.layout.item_event_notification, parent, false))
    }
}
