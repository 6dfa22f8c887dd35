/*
 * List adapter that shows appointment time slots as hour:minute text in a given time zone and
 * marks one chosen slot. The caller replaces the list with setItems and marks a row with
 * setSelectedPosition. Both calls trigger a redraw, and getSelectedItem reads the marked row back.
 */
package appointment.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.datetime.DateFormats
import app.datetime.DateTimeHelper
import app.datetime.DefaultLocale
import app.ids.Id
import app.ids.Layout2
import me.ondoc.data.models.TimeModel
import java.util.ArrayList
import java.util.TimeZone

open class TimeSlotAdapter(
        val context: Context,
        val timeZone: TimeZone
) : BaseAdapter() {
    private var items = ArrayList<TimeModel>()
    /**
     * -1 means no selection. Any other value indexes items directly, so it must be below
     * getCount(), and it is kept when setItems replaces the list.
     */
    private var selectedPosition = -1

    override fun getItem(position: Int): TimeModel {
        return items[position]
    }

    fun getSelectedItem(): TimeModel? {
        return when (selectedPosition) {
            -1 -> null
            else -> items[selectedPosition]
        }
    }

    fun setItems(data: ArrayList<TimeModel>?) {
        // A null list leaves the current items and display unchanged.
        data?.let {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }

    open fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the recycled row when one is given, otherwise inflates a new one.
        val ticket = convertView ?: View.inflate(context, Layout2.item_appointment_ticket, null)
        val item = getItem(position)

        // A slot without a start date returns the row with its time text and selection cleared.
        if (item.startDate == null) {
            ticket.findViewById<TextView>(Id.it_tv_time).apply { text = null; isSelected = false }
            return ticket
        }

        val tvTime = ticket.findViewById<TextView>(Id.it_tv_time)

        val startDate = item.startDate?.let {
            DateTimeHelper.instance.parseIsoDateTime(it)
        }

        // A start time of five past two in the afternoon in timeZone shows as 14:05; a null parse
        // result leaves the text empty.
        tvTime.text = startDate?.let {
            DateFormats.format2(startDate, TIME_FORMAT, DefaultLocale.currentLocale(), timeZone)
        }
        tvTime.isSelected = selectedPosition == position

        return ticket
    }

    companion object {
        const val TIME_FORMAT = "HH:mm"
    }
}
