/*
 * Renders one card per clinic in a doctor search result list, each card holding a nested list of
 * time or date slots. Each ScheduleViewHolder owns its own TimeSlotAdapter, created and attached
 * once, so rebinding a recycled holder only submits a new list to it. bind reports the item's
 * coordinates through onClinicSeen, sets the text views, then drives the calendar, waiting-list
 * and lane views from the item's state objects and wires click listeners to the constructor
 * callbacks. User actions leave the adapter as those callbacks, carrying LaneCoordinates, a date,
 * a TimeItem or the doctor id.
 */
package app.doctors

import app.ui.util2.createDiffCallback as diffCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.format.DateFormatters
import app.ui.ext.getString2
import app.ui.ext.setInvisible
import common.StringRes
import databinding.ItemScheduleClinicBinding
import doctorsearch.vm.LaneCoordinates
import doctorsearch.vm.ListItem2
import doctorsearch.vm.SearchListItem
import doctorsearch.vm.SearchListItem.FoundDoctorItem.ClinicItem
import java.time.ZoneId
import java.time.ZonedDateTime

class ScheduleAdapter(
    private val currentZoneId: ZoneId,
    private val onClinicSeen: (LaneCoordinates) -> Unit,
    private val onTicketClicked: (ListItem2.TimeItem) -> Unit,
    private val onCalendarClicked: (LaneCoordinates) -> Unit,
    private val onDayClicked: (LaneCoordinates, ZonedDateTime) -> Unit,
    private val onSubmitRequestClicked: (LaneCoordinates) -> Unit,
    private val onDatesLoadRetryClicked: (LaneCoordinates) -> Unit,
    private val onWaitingListClicked: (Long) -> Unit,
) : ListAdapter<SearchListItem.FoundDoctorItem.ClinicItem, ScheduleAdapter.ScheduleViewHolder>(diffCallback()) {

    inner class ScheduleViewHolder(private val binding: ItemScheduleClinicBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Shared by every item this holder is bound to; time clicks forward the TimeItem, and date
         * clicks go straight to onDayClicked with their lane coordinates and date.
         */
        private val adapter = TimeSlotAdapter(
            currentZoneId,
            onTimeClicked = { onTicketClicked(it) },
            onDateClicked = onDayClicked,
        )

        init {
            // Attached once here, so bind only swaps lists through submitList instead of creating
            // a new nested adapter per item.
            binding.ticketRecycler.adapter = adapter
        }

        fun bind(item: SearchListItem.FoundDoctorItem.ClinicItem) {
            // Fires on every bind, so a card that is rebound or recycled reports the same
            // coordinates again.
            onClinicSeen(item.coordinates)
            binding.title.text = item.clinicName
            TextUtils2.setTextOrHide(binding.location, item.address)
            // Subways become bullet lines, e.g. ["A", "B"] gives "∙ A\n∙ B"; an empty list joins
            // to "" and setTextOrHide hides the view.
            TextUtils2.setTextOrHide(binding.subway, item.subways.joinToString("\n") { "∙ $it" })

            // These local helpers close over this bind call's item, and the listeners set below
            // call them, so a click reports the item most recently bound to this holder.
            fun onAppointmentClicked(state: ClinicItem.TicketsLaneState.SingleDate) {
                onDayClicked(item.coordinates, state.date)
            }

            fun onSendRequestClicked(item: SearchListItem.FoundDoctorItem.ClinicItem) {
                onSubmitRequestClicked(item.coordinates)
            }

            fun onSeeScheduleClicked(item: ClinicItem) {
                onDatesLoadRetryClicked(item.coordinates)
            }

            fun onCalendarButtonClicked(item: SearchListItem.FoundDoctorItem.ClinicItem) {
                onCalendarClicked(item.coordinates)
            }

            fun onWaitingListRequestClicked(item: SearchListItem.FoundDoctorItem.ClinicItem) {
                onWaitingListClicked(item.coordinates.doctorId)
            }

            // Visible shows the button and makes the progress bar invisible while keeping its
            // space; CalendarEmpty and CalendarLoading remove both from layout; any other state
            // leaves both views as the previous bind left them.
            fun updateCalendarState(calendarState: ClinicItem.CalendarState) {
                if (calendarState is ClinicItem.CalendarState.Visible) {
                    binding.calendarBtn.setInvisible(false)
                    binding.calendarProgressBar.setInvisible(true)
                } else if (calendarState == ClinicItem.CalendarState.CalendarEmpty) {
                    binding.calendarBtn.isGone = true
                    binding.calendarProgressBar.isGone = true
                } else if (calendarState == ClinicItem.CalendarState.CalendarLoading) {
                    binding.calendarBtn.isGone = true
                    binding.calendarProgressBar.isGone = true
                }
            }

            // DatesLane applies its calendarState again further down, and ErrorLane hides both
            // calendar views afterwards, overriding what this call set.
            updateCalendarState(item.ticketsLaneState.calendarState)

            val waitingListLaneState = item.ticketsLaneState.waitingListState
            // Any other WaitingListState leaves the button's visibility unchanged from the
            // previous bind.
            if (waitingListLaneState == ClinicItem.WaitingListState.Visible) {
                binding.waitingListRequest.isVisible = true
            } else if (waitingListLaneState == ClinicItem.WaitingListState.Hidden) {
                binding.waitingListRequest.isVisible = false
            }

            val ticketsLaneState = item.ticketsLaneState

            // Each branch below sets all four of appointmentRequest, ticketRecycler, date and
            // titleShimmer, because a recycled holder would otherwise keep the previous item's
            // layout for them.
            if (ticketsLaneState is ClinicItem.TicketsLaneState.TicketsLane) {
                binding.appointmentRequest.isGone = true
                binding.ticketRecycler.isVisible = true
                binding.titleShimmer.isGone = true

                // The header shows the lane's date as day and month name in currentZoneId, and is
                // hidden if that formats to a blank string.
                TextUtils2.setTextOrHide(
                    binding.date,
                    ticketsLaneState.date.format(DateFormatters.dayMonthNameFormatter(currentZoneId))
                )
                adapter.submitList(ticketsLaneState.tickets)
            } else if (ticketsLaneState is ClinicItem.TicketsLaneState.DatesLane) {
                binding.appointmentRequest.isGone = true
                binding.ticketRecycler.isVisible = true

                // The header shows the nearest-appointment string, and the nested list gets date
                // entries whose clicks reach onDayClicked through TimeSlotAdapter.
                TextUtils2.setTextOrHide(binding.date, getString2(StringRes.nearest_appointment))
                adapter.submitList(ticketsLaneState.dates)
                updateCalendarState(ticketsLaneState.calendarState)
                binding.titleShimmer.isGone = true
            } else if (ticketsLaneState is ClinicItem.TicketsLaneState.SingleDate) {
                // A single date replaces the slot list with one button labelled with that date;
                // setTextOrHide below makes the button visible only when the label isn't blank.
                binding.appointmentRequest.setOnClickListener { onAppointmentClicked(ticketsLaneState) }

                TextUtils2.setTextOrHide(
                    binding.appointmentRequest,
                    getString2(
                        StringRes.appointment_on_date,
                        ticketsLaneState.date.format(DateFormatters.dayMonthNameFormatter(currentZoneId))
                    )
                )

                binding.ticketRecycler.isGone = true
                binding.date.isGone = true
                binding.titleShimmer.isGone = true
            } else if (ticketsLaneState == ClinicItem.TicketsLaneState.UnknownLane) {
                // With no lane data the button asks to send a request and reports the coordinates
                // to onSubmitRequestClicked.
                TextUtils2.setTextOrHide(binding.appointmentRequest, getString2(StringRes.send_request))
                binding.appointmentRequest.setOnClickListener { onSendRequestClicked(item) }

                binding.ticketRecycler.isGone = true
                binding.date.isGone = true
                binding.titleShimmer.isGone = true
            } else if (ticketsLaneState == ClinicItem.TicketsLaneState.ErrorLane) {
                // Invisible rather than gone, so the header keeps its space while the shimmer and
                // the five placeholder entries stand in for the lane.
                binding.date.setInvisible(true)
                binding.appointmentRequest.isGone = true

                binding.titleShimmer.isVisible = true
                binding.ticketRecycler.isVisible = true
                adapter.submitList(TextUtils2.loadingItems)

                binding.calendarBtn.isGone = true
                binding.calendarProgressBar.isGone = true
            } else if (ticketsLaneState == ClinicItem.TicketsLaneState.NoDatesLane) {
                // The button reports the coordinates to onDatesLoadRetryClicked.
                TextUtils2.setTextOrHide(binding.appointmentRequest, getString2(StringRes.appointment_see_schedule))
                binding.appointmentRequest.setOnClickListener { onSeeScheduleClicked(item) }

                binding.ticketRecycler.isGone = true
                binding.date.isGone = true
                binding.titleShimmer.isGone = true
            }

            // Set on every bind so the calendar and waiting-list buttons report the current item,
            // not one bound earlier.
            binding.calendarBtn.setOnClickListener { onCalendarButtonClicked(item) }
            binding.waitingListRequest.setOnClickListener { onWaitingListRequestClicked(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        return ScheduleViewHolder(
            ItemScheduleClinicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
