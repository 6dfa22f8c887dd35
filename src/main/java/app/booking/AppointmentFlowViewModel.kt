/*
 * Declares the messages of the booking select-time screen, for a view model built on BaseViewModel
 * over SelectTimeState. Events come in two kinds: UiEvent for what the user does, and result
 * events that launched requests send back, mostly as a loaded and failed pair
 * (reduceOnSelectDoctorClicked ends in OnDoctorsFirstPageLoaded or
 * OnFailedToLoadDoctorsFirstPage). Effects are one-off commands to the screen, such as a picker, a
 * scroll, a call or an error. Destinations are picker screens, each with the data it opens with.
 */
package app.booking

import android.content.Intent
import app.appointment.flow.NextAppointmentStep
import app.navigation7.Navigator
import app.viewmodel.BaseViewModel
import app.clinic.ClinicModel2
import app.clinic.usecase.CallbackUseCase
import app.navigation.destinations.Destinations
import app.network2.PagedList
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType
import app.ui.state.CardStyles
import doctor.AppointmentHour
import doctor.Doctor
import doctor.Ticket
import java.time.LocalDate
import java.time.LocalTime
import me.ondoc.data.models.ChatRoomModel

/**
 * The four type arguments tie BaseViewModel to this state and to the nested Event, Effect and
 * Destination types; the class only passes initialState on and adds no members.
 */
abstract class AppointmentFlowViewModel constructor(
    initialState: SelectTimeState,
) : BaseViewModel<SelectTimeState, AppointmentFlowViewModel.Event, AppointmentFlowViewModel.Effect, AppointmentFlowViewModel.Destination>(
    initialState,
) {

    // region Events

    sealed interface Event {

        // region UI Events

        sealed interface UiEvent : AppointmentFlowViewModel.Event {

            /** The events that carry a chosen doctor. */
            sealed interface WithDoctor : AppointmentFlowViewModel.Event.UiEvent {
                val doctor: SelectedDoctor
            }

            data object OnBackClicked : AppointmentFlowViewModel.Event.UiEvent

            data object OnCalendarClicked : AppointmentFlowViewModel.Event.UiEvent

            data object OnClinicClicked : AppointmentFlowViewModel.Event.UiEvent

            data object OnTimeZoneClicked : AppointmentFlowViewModel.Event.UiEvent

            data object OnSelectDoctorClicked : AppointmentFlowViewModel.Event.UiEvent

            data object OnChatClicked : AppointmentFlowViewModel.Event.UiEvent

            data object OnCallClicked : AppointmentFlowViewModel.Event.UiEvent

            data object OnContinueClicked : AppointmentFlowViewModel.Event.UiEvent

            data object OnCloseInfoDialogClicked : AppointmentFlowViewModel.Event.UiEvent

            data object OnRetryTicketsLoad : AppointmentFlowViewModel.Event.UiEvent

            /**
             * Also a WithDoctor, so code matching on WithDoctor reads the doctor without knowing
             * the concrete event.
             */
            data class OnDoctorSelected(
                override val doctor: SelectedDoctor,
            ) : AppointmentFlowViewModel.Event.UiEvent.WithDoctor

            data class OnClinicSelected(
                val clinic: CardStyles.CardSpec.CardModel,
            ) : AppointmentFlowViewModel.Event.UiEvent

            data class OnTimeZoneSelected(
                val timeZone: TimeZoneBlock.SelectedTimeZone,
            ) : AppointmentFlowViewModel.Event.UiEvent

            /**
             * Sealed, so a when over a DateTimeSelectionEvent has to cover the date, start time
             * and end time cases.
             */
            sealed interface DateTimeSelectionEvent : AppointmentFlowViewModel.Event.UiEvent {
                data class OnDateSelected(
                    val date: LocalDate,
                ) : AppointmentFlowViewModel.Event.UiEvent.DateTimeSelectionEvent

                data class OnStartTimeSelected(
                    val time: LocalTime,
                ) : AppointmentFlowViewModel.Event.UiEvent.DateTimeSelectionEvent

                data class OnEndTimeSelected(
                    val time: LocalTime,
                ) : AppointmentFlowViewModel.Event.UiEvent.DateTimeSelectionEvent
            }

            data class OnTicketsDateSelected(
                val date: LocalDate,
                val isSelectedFromCalendar: Boolean,
            ) : AppointmentFlowViewModel.Event.UiEvent

            data class OnTimeSelected(
                val time: LocalTime,
            ) : AppointmentFlowViewModel.Event.UiEvent

            data object OnDatesEndListReached : AppointmentFlowViewModel.Event.UiEvent

            /**
             * Its handler, reduceOnTicketsEndListReached, needs a TicketsListState and a stored
             * list for the selected day; when that list is on its last page it leaves the state
             * alone, otherwise it appends a shimmer row and loads the next page.
             */
            data object OnTicketsEndListReached : AppointmentFlowViewModel.Event.UiEvent

            data object OnRetryDatesLoad : AppointmentFlowViewModel.Event.UiEvent

            data object OnPhoneVerified : AppointmentFlowViewModel.Event.UiEvent

            data class OnFailedToVerifyPhone(
                val message: String,
            ) : AppointmentFlowViewModel.Event.UiEvent

            sealed interface DateTimeClickEvent : AppointmentFlowViewModel.Event.UiEvent {
                data object OnDateClicked : AppointmentFlowViewModel.Event.UiEvent.DateTimeClickEvent

                data object OnStartTimeClicked : AppointmentFlowViewModel.Event.UiEvent.DateTimeClickEvent

                data object OnEndTimeClicked : AppointmentFlowViewModel.Event.UiEvent.DateTimeClickEvent
            }
        }

        // endregion

        data class OnClinicsLoaded(
            val clinics: List<ClinicModel2>,
        ) : AppointmentFlowViewModel.Event

        /**
         * Failure events here carry a display message, not the Throwable; the shown reducers build
         * it with toReadableMessage.
         */
        data class OnFailedToLoadClinics(
            val cause: String,
        ) : AppointmentFlowViewModel.Event

        /**
         * A plain class, so equality is by identity; the PagedList is not a snapshot, since
         * loadNextPage grows the same object, which doctorFreeAt relies on.
         */
        class OnDoctorsFirstPageLoaded(
            val firstPage: PagedList<Doctor>,
        ) : AppointmentFlowViewModel.Event

        data class OnFailedToLoadDoctorsFirstPage(
            val cause: String,
        ) : AppointmentFlowViewModel.Event

        /**
         * Dates arrive three ways, each with its own failure event below: a page, the whole list,
         * and the next page of a list already held.
         */
        class OnAvailableDatesPageLoaded(
            val pagedList: PagedList<AppointmentHour>,
        ) : AppointmentFlowViewModel.Event

        class OnAvailableDatesLoaded(
            val pagedList: PagedList<AppointmentHour>,
        ) : AppointmentFlowViewModel.Event

        class OnAvailableDatesNextPageLoaded(
            val pagedList: PagedList<AppointmentHour>
        ) : AppointmentFlowViewModel.Event

        data class OnFailedToLoadFirstAvailableDates(
            val cause: String,
        ) : AppointmentFlowViewModel.Event

        data class OnFailedToLoadAllAvailableDates(
            val cause: String,
        ) : AppointmentFlowViewModel.Event

        data class OnFailedToLoadNextPageOfAvailableDates(
            val cause: String,
        ) : AppointmentFlowViewModel.Event

        /**
         * fetchedFor is the day the list was requested for; ticket lists are kept per day, and
         * ticketsByDate is read by selectedDate.
         */
        class OnAvailableTicketsPageLoaded(
            val pagedList: PagedList<Ticket>,
            val fetchedFor: LocalDate,
        ) : AppointmentFlowViewModel.Event

        /**
         * Carries a single page rather than the whole list.
         */
        class OnAvailableTicketsPageItemLoaded(
            val page: PagedList.Page<Ticket>,
        ) : AppointmentFlowViewModel.Event

        data class OnFailedToLoadFirstAvailableTickets(
            val cause: String,
        ) : AppointmentFlowViewModel.Event

        data class OnFailedToLoadNextPageOfAvailableTickets(
            val cause: String,
        ) : AppointmentFlowViewModel.Event

        data class OnChatRoomRetrieved(
            val room: ChatRoomModel,
        ) : AppointmentFlowViewModel.Event

        data class OnFailedToRetrieveChatRoom(
            val cause: String,
        ) : AppointmentFlowViewModel.Event

        data class OnCallbackNextStepRetrieved(
            val nextStep: CallbackUseCase.NextStep,
        ) : AppointmentFlowViewModel.Event

        data object OnCallbackRequestPlaced : AppointmentFlowViewModel.Event

        data class OnCallbackRequestFailure(
            val cause: String,
        ) : AppointmentFlowViewModel.Event

        /**
         * The success result of reduceOnContinueClicked, which hands the chosen start, end and
         * doctor to the flow step interactor.
         */
        data class OnNextFlowStepRetrieved(
            val response: NextAppointmentStep<SingletonParcelType, FlagParcelType>,
        ) : AppointmentFlowViewModel.Event

        data class OnFailedToRetrieveNextFlowStep(
            val cause: String,
        ) : AppointmentFlowViewModel.Event
    }

    // endregion

    // region Effects

    sealed interface Effect {

        data object ConfirmPhone : AppointmentFlowViewModel.Effect

        data class InitiateCall(val phone: String) : AppointmentFlowViewModel.Effect

        data class ResetTicketsScroll(
            val index: Int,
        ) : AppointmentFlowViewModel.Effect

        data class MakeDateVisible(
            val index: Int,
        ) : AppointmentFlowViewModel.Effect

        data class ShowDatePickerForRequest(
            val selectedDate: LocalDate,
        ) : AppointmentFlowViewModel.Effect

        /**
         * Carries the set of days to offer beside the preselected one; ShowDatePickerForRequest
         * and OpenDatePicker carry only the preselected day.
         */
        data class ShowDatePickerForTickets(
            val dates: Set<LocalDate>,
            val selectedDate: LocalDate,
        ) : AppointmentFlowViewModel.Effect

        data class ShowStartTimePickerForRequest(
            val selectedTime: LocalTime,
        ) : AppointmentFlowViewModel.Effect

        data class ShowEndTimePickerForRequest(
            val selectedTime: LocalTime,
        ) : AppointmentFlowViewModel.Effect

        /**
         * ShowGeneralError takes a ready message, while ShowError takes the Throwable itself.
         */
        data class ShowGeneralError(
            val cause: String,
        ) : AppointmentFlowViewModel.Effect

        data object ShowOwnerMustVerifyError : AppointmentFlowViewModel.Effect

        data class ShowError(val error: Throwable) : AppointmentFlowViewModel.Effect

        data object ShowOwnerPhoneEmpty : AppointmentFlowViewModel.Effect

        data class OpenDatePicker(val selectedDate: LocalDate) : AppointmentFlowViewModel.Effect

        data class OpenAvailableDatesPicker(
            val availableDates: Set<LocalDate>,
            val selectedDate: LocalDate,
        ) : AppointmentFlowViewModel.Effect

        /**
         * The time comes as separate hour and minute values rather than a LocalTime, unlike the
         * request time pickers above.
         */
        data class OpenTimePicker(val hour: Int, val minute: Int) : AppointmentFlowViewModel.Effect

        /** Starts the phone check screen; its result comes back as OnPhoneVerified or OnFailedToVerifyPhone. */
        data class VerifyPhone(val intent: Intent) : AppointmentFlowViewModel.Effect

        /**
         * Goes to a Navigator.Screen, a route apart from the picker Destinations below.
         */
        data class Navigate(val destination: Navigator.Screen) : AppointmentFlowViewModel.Effect

        data class ScrollToSlot(val index: Int) : AppointmentFlowViewModel.Effect

        data class ScrollToDate(val index: Int) : AppointmentFlowViewModel.Effect

        data object ExpandDates : AppointmentFlowViewModel.Effect
    }

    // endregion

    // region Destinations

    sealed interface Destination {

        /**
         * selectedClinicId marks the current clinic among the card models offered.
         */
        data class ClinicPicker(
            val selectedClinicId: Long,
            val clinics: List<CardStyles.CardSpec.CardModel>,
        ) : Destination

        /**
         * initialPagedList passes on the list the first-page doctor request returned, with
         * initiallySelectedDoctor to preselect and the DoctorSelectTime destination.
         */
        data class DoctorPicker(
            val initiallySelectedDoctor: SelectedDoctor,
            val initialPagedList: PagedList<Doctor>,
            val destination: Destinations.Booking.DoctorSelectTime,
        ) : Destination

        /**
         * Both zones go to the picker, whose choice comes back as OnTimeZoneSelected. The zone in
         * use matters at booking: reduceOnContinueClicked places the selected slot in
         * timeZoneBlock.currentTimeZone, so a 10:00 slot on the selected day becomes 10:00 in that
         * zone.
         */
        data class TimeZonePicker(
            val clinicTimeZone: TimeZoneBlock.SelectedTimeZone.ClinicTimeZone,
            val userTimeZone: TimeZoneBlock.SelectedTimeZone.UserTimeZone,
        ) : Destination
    }

    // endregion

}

/** The booking reducers' name for the select-time view model they extend. */
typealias SelectTimeViewModel = SelectTimeViewModelImpl
