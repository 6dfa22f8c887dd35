/*
 * Fills a clinic card's nested slot list with date, time or placeholder entries. Date and time
 * entries share one layout and TimeSlotViewHolder, while DividerItem entries get an empty
 * PlaceholderViewHolder. A date click passes its lane coordinates and date to onDateClicked, and a
 * time click passes the whole TimeItem to onTimeClicked. Dates and times are formatted in
 * currentZoneId.
 */
package app.doctors

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.format.DateFormatters
import app.ui.common.BaseListAdapter
import doctorbindings.ItemPlaceholderBinding
import databinding.ItemTimeSlotBinding
import doctorsearch.vm.LaneCoordinates
import doctorsearch.vm.ListItem2
import java.time.ZoneId
import java.time.ZonedDateTime

class TimeSlotAdapter(
    private val currentZoneId: ZoneId,
    private val onTimeClicked: (ListItem2.TimeItem) -> Unit,
    private val onDateClicked: (LaneCoordinates, ZonedDateTime) -> Unit,
) : BaseListAdapter<ListItem2, RecyclerView.ViewHolder>() {

    inner class TimeSlotViewHolder(private val binding: ItemTimeSlotBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindDate(item: ListItem2.DateItem) {
            // Formatted as a short day and month; the listener is replaced on each bind so a
            // recycled holder reports its current date.
            binding.label.text = item.date.format(DateFormatters.dayMonthShortFormatter(currentZoneId))
            binding.root.setOnClickListener { onDateClicked(item.laneCoordinates, item.date) }
        }

        fun bindTime(item: ListItem2.TimeItem) {
            // The start time is formatted in currentZoneId, so the same instant can show a
            // different clock time for a different zone.
            binding.label.text = item.startTime.format(DateFormatters.timeFormatter(currentZoneId))
            binding.root.setOnClickListener { onTimeClicked(item) }
        }
    }

    inner class PlaceholderViewHolder(binding: ItemPlaceholderBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            // Both view types return the same holder, which is what lets onBindViewHolder cast to
            // TimeSlotViewHolder for either item.
            viewType<ListItem2.DateItem>(), viewType<ListItem2.TimeItem>() -> {
                return TimeSlotViewHolder(ItemTimeSlotBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            viewType<ListItem2.DividerItem>() -> {
                return PlaceholderViewHolder(ItemPlaceholderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            else -> error("Unexpected viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem2) {
        // The casts rely on onCreateViewHolder having built a TimeSlotViewHolder for date and time
        // types; placeholder entries show a static layout and need no binding.
        when (item) {
            is ListItem2.DateItem -> (holder as TimeSlotViewHolder).bindDate(item)
            is ListItem2.TimeItem -> (holder as TimeSlotViewHolder).bindTime(item)
            ListItem2.DividerItem -> {}
        }
    }
}
