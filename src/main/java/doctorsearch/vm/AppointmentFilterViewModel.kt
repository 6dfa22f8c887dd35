/*
 * Defines the contract for a doctor-search store: one immutable State snapshot, Action messages
 * that mostly report load or update results, and Effect values requesting one-off UI work such as
 * pickers, errors, dismissal or opening an appointment. Most load and update results come as a
 * success action paired with a failure action that carries a cause string. Date and ticket results
 * carry LaneCoordinates that name the list lane they belong to. Subclasses supply the title and
 * the fixed filter-bar setup.
 */
package doctorsearch.vm

import appointment.model.AppointmentTime
import appointment.model.ServiceContactType
import appointment.model.DoctorSortOption
import doctor.DoctorOnlineService
import doctor.DoctorSearch
import doctor.Ticket
import doctor.chat.DoctorEvent
import doctorsearch.vm.SearchListItem.FoundDoctorItem
import filters.MiniFilterState
import filters.SecondaryFiltersListState
import language.SpeakingLanguage
import me.ondoc.data.models.TicketModel
import app.store.BaseStore2
import java.time.ZonedDateTime

/**
 * Abstract, so subclasses pass the starting State to BaseStore2 and must implement screenTitle and
 * staticState.
 */
abstract class AppointmentFilterViewModel(
    initialState: AppointmentFilterViewModel.State
) : BaseStore2<AppointmentFilterViewModel.State, AppointmentFilterViewModel.Action, AppointmentFilterViewModel.Effect>(initialState) {

    /**
     * Action is not sealed, so subclasses may add their own actions, and a when over Action needs
     * an else branch.
     */
    interface Action {
        data class OnFilterEvent(val onFilterApplied: OnFilterApplied) : Action

        data class OnLanguagesLoaded(
            val speakingLanguages: List<SpeakingLanguage>
        ) : Action

        data class OnFailedToLoadLanguages(val cause: String) : Action

        data class OnDoctorsLoaded(val doctors: List<DoctorSearch>) : Action

        data class OnFailedToLoadDoctors(val cause: String) : Action

        /**
         * The date set and firstDateTime both belong to the lane given by laneCoordinates.
         */
        data class OnAvailableDatesLoaded(
            val laneCoordinates: LaneCoordinates,
            val dates: Set<ZonedDateTime>,
            val firstDateTime: ZonedDateTime
        ) : Action

        data class OnFailedToLoadAvailableDates(
            val laneCoordinates: LaneCoordinates,
            val cause: String,
        ) : Action

        data class OnAvailableTicketsLoaded(
            val laneCoordinates: LaneCoordinates,
            val tickets: List<Ticket>,
            val date: ZonedDateTime
        ) : Action

        /**
         * Carries the lane state from before the request, so the handler has it at hand when the
         * load fails.
         */
        data class OnFailedToLoadAvailableTickets(
            val previousState: FoundDoctorItem.ClinicItem.TicketsLaneState,
            val laneCoordinates: LaneCoordinates,
            val cause: String,
        ) : Action

        data class OnDoctorFavoriteStateChanged(val event: DoctorEvent.OnFavoriteStatusChange) : Action

        data class OnFailedToUpdateFavoriteState(
            val item: FoundDoctorItem,
            val causeMsg: String
        ) : Action

        /**
         * Bundles the online services and ticket models with the chosen doctor item and time item.
         */
        data class OnAppointmentCreated(
            val doctorOnlineServices: List<DoctorOnlineService>,
            val ticketModels: List<TicketModel>,
            val doctor: FoundDoctorItem,
            val timeItem: ListItem2.TimeItem,
        ) : Action

        data class OnFailedToCreateAppointment(val causeMsg: String) : Action
    }

    /**
     * Sealed, so a when over Effect can cover every case without an else branch.
     */
    sealed interface Effect {
        data class ShowGeneralError(val message: String) : Effect

        object Dismiss : Effect

        /**
         * A plain class rather than a data class, so two OpenAppointment effects with equal
         * arguments are still not equal.
         */
        class OpenAppointment(
            val appointmentArgs: HashMap<String, Any?>
        ) : Effect

        data class ShowAppointmentTypePicker(
            val selectedOption: appointments.AppointmentType,
            val availableOptions: List<appointments.AppointmentType>
        ) : Effect

        data class ShowDatePicker(
            val laneCoordinates: LaneCoordinates,
            val availableDates: Set<ZonedDateTime>
        ) : Effect

        data class ShowTimeToFilterByPicker(
            val appointmentTime: AppointmentTime,
            val availableIntervals: List<AppointmentTime>,
        ) : Effect

        data class ShowDateToFilterByPicker(val defaultSelectedDayMs: Long) : Effect
    }

    data class State(
        val isLoading: Boolean,
        val miniFilterState: MiniFilterState,
        val listState: ListState,
        val filterBarState: FilterBarState,
    )

    /**
     * Holds filter-bar settings kept outside State, unlike FilterBarState, which is part of each
     * State snapshot.
     */
    data class FilterBarStaticState(
        val availableSortOptions: List<DoctorSortOption>,
        val isSortOptionsVisible: Boolean,
        val isAppointmentTypesVisible: Boolean
    )

    data class FilterBarState(
        val selectedSortOption: DoctorSortOption,
        val filterButtonState: FilterButtonState,
        val serviceContactType: ServiceContactType,
        val canSelectSelectSecondaryContactType: Boolean
    )

    /**
     * Only Active carries the applied flag and the secondary filters list state; Hidden and
     * Inactive hold no data.
     */
    sealed interface FilterButtonState {
        object Hidden : FilterButtonState
        object Inactive : FilterButtonState
        data class Active(
            val isFilterApplied: Boolean,
            val secondaryFiltersListState: SecondaryFiltersListState
        ) : FilterButtonState
    }

    /**
     * Only DoctorsList carries items; Loading and Empty hold no data.
     */
    sealed interface ListState {
        data class DoctorsList(val items: List<SearchListItem>) : ListState
        object Loading : ListState
        object Empty : ListState
    }

    abstract val screenTitle: String
    abstract val staticState: FilterBarStaticState
}
