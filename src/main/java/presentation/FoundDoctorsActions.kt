package presentation

import app.navigation8.SharedElementHolder
import app.navigation8.createSharedElementHolder
import appointment.model.AppointmentTime
import appointment.model.DoctorSortOption
import appointments.AppointmentType
import doctorsearch.vm.AppointmentFilterViewModel.Action
import doctorsearch.vm.LaneCoordinates
import doctorsearch.vm.SearchListItem.FoundDoctorItem
import java.time.ZonedDateTime

// What the found doctors screen sends its view model.

/** A consultation type picked in the type sheet. */
data class OnAppointmentTypeSelected(val appointmentType: AppointmentType) : Action

/** The search field above the list: back to the search screen. */
object OnBackToSearch : Action

/** A lane's calendar button: pick one of the lane's available dates. */
data class OnCalendarClicked(val laneCoordinates: LaneCoordinates) : Action

/** A lane's request button: ask the clinic for an appointment with the doctor. */
data class OnDoctorDetailClick(val laneCoordinates: LaneCoordinates) : Action

/** The card's favorite button. */
data class OnFavoriteDoctorClicked(val item: FoundDoctorItem) : Action

/** The day the quick date filter is set to. */
data class OnFilterDateSelected(val date: ZonedDateTime) : Action

/** The time of day the quick time filter is set to. */
data class OnFilterTimeSelected(val appointmentTime: AppointmentTime) : Action

/** A lane whose dates failed to load: load them again. */
data class OnRestoreClicked(val laneCoordinates: LaneCoordinates) : Action

/** The order the doctors are listed in. */
data class OnSortSelected(val sortOption: DoctorSortOption) : Action

/** A clinic lane came into view. */
data class SearchItemClick(val laneCoordinates: LaneCoordinates) : Action

/** The filter button: open the filter screen, with the button as the shared element. */
class OnFilterClicked : Action, SharedElementHolder by createSharedElementHolder()
