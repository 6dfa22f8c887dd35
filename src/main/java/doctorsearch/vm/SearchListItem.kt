/*
 * Defines the rows of a doctor search list: a found doctor with its clinics, a loading row and an
 * empty row, each giving a string id required by the ListItem base. Each clinic row carries a
 * tickets lane state. That state is a sealed set of lane shapes, and each shape reports a calendar
 * state and a waiting list state. Because isVisible uses a when expression over the sealed type,
 * adding a new lane type stops compiling until it is handled there.
 */
package doctorsearch.vm

import java.time.ZonedDateTime
import me.ondoc.patient.core.ui.vm.ListItem
import doctorprofile.DoctorDetails
import doctorprofile.DoctorProfile

sealed class SearchListItem : ListItem() {

    data class FoundDoctorItem(
        val doctorProfile: DoctorProfile,
        val clinics: List<ClinicItem>
    ): SearchListItem() {

        /**
         * doctorDetails is a getter with no backing field, so reading it during construction works
         * even though it is declared below.
         */
        override val id = doctorDetails.id.toString()

        val doctorDetails: DoctorDetails
            get() = doctorProfile.doctorDetails

        data class ClinicItem(
            val coordinates: LaneCoordinates,
            val clinicName: String,
            val address: String,
            val subways: List<String>,
            val ticketsLaneState: TicketsLaneState,
        ): ListItem() {

            /**
             * The id joins the clinic id, clinic tag and doctor id as text, so the same doctor at
             * two clinics gives two rows.
             */
            override val id = "${coordinates.clinicId}${coordinates.clinicTag}${coordinates.doctorId}"

            sealed interface CalendarState {
                object CalendarLoading: CalendarState

                data class Visible(
                    val availableDates: Set<ZonedDateTime>?
                ): CalendarState

                object CalendarEmpty: CalendarState
            }

            sealed class WaitingListState {
                data object Visible: WaitingListState()
                data object Hidden: WaitingListState()
            }

            sealed interface TicketsLaneState {
                val calendarState: CalendarState
                val waitingListState: WaitingListState

                // True for a failed lane or a lane that holds nothing but dividers
                val isVisible: Boolean
                    get() = when (this) {
                        ErrorLane -> true
                        is TicketsLane -> tickets.all { it is ListItem2.DividerItem }
                        is DatesLane -> false
                        NoDatesLane -> false
                        is SingleDate -> false
                        UnknownLane -> false
                    }

                data class TicketsLane(
                    val date: ZonedDateTime,
                    val tickets: List<ListItem2>,
                    override val calendarState: CalendarState,
                    override val waitingListState: WaitingListState
                ): TicketsLaneState

                data class DatesLane(
                    val dates: List<ListItem2.DateItem>,
                    override val calendarState: CalendarState,
                    override val waitingListState: WaitingListState
                ): TicketsLaneState

                /**
                 * This lane and the three object lanes below fix the calendar state at
                 * CalendarLoading and cannot carry any other value.
                 */
                data class SingleDate(
                    val date: ZonedDateTime,
                    override val waitingListState: WaitingListState
                ): TicketsLaneState {
                    override val calendarState = CalendarState.CalendarLoading
                }

                /**
                 * The object lanes hold no data and always report a hidden waiting list, whereas
                 * the data lanes take it from their constructor.
                 */
                object NoDatesLane: TicketsLaneState {
                    override val calendarState = CalendarState.CalendarLoading
                    override val waitingListState = WaitingListState.Hidden
                }

                object UnknownLane: TicketsLaneState {
                    override val calendarState = CalendarState.CalendarLoading
                    override val waitingListState = WaitingListState.Hidden
                }

                object ErrorLane: TicketsLaneState {
                    override val calendarState = CalendarState.CalendarLoading

                    override val waitingListState = WaitingListState.Hidden
                }
            }
        }
    }

    object LoadingItem : SearchListItem() {
        override val id: String
            get() = this.hashCode().toString()
    }

    object EmptyItem : SearchListItem() {
        override val id: String
            get() = EmptyItem::class.java.name
    }
}
