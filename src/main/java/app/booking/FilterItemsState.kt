package app.booking

import app.appointment.flow.NextAppointmentStep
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
 * UiEvent extends Event, so user actions and load results share one event type and reach the view
 * model through the same channel.
 */
internal abstract class FilterItemsState constructor(
    initialState: SelectTimeState,
) : BaseViewModel<SelectTimeState, FilterItemsState.Event, FilterItemsState.Effect, FilterItemsState.Destination>(
    initialState,
) {

    // region UI Events

    sealed interface UiEvent : FilterItemsState.Event {

        data object OnBackClicked : FilterItemsState.UiEvent

        data object OnCalendarClicked : FilterItemsState.UiEvent

        data object OnClinicClicked : FilterItemsState.UiEvent

        data object OnTimeZoneClicked : FilterItemsState.UiEvent

        data object OnSelectDoctorClicked : FilterItemsState.UiEvent

        data object OnChatClicked : FilterItemsState.UiEvent

        data object OnCallClicked : FilterItemsState.UiEvent

        data object OnContinueClicked : FilterItemsState.UiEvent

        data object OnCloseInfoDialogClicked : FilterItemsState.UiEvent

        data object OnRetryTicketsLoad : FilterItemsState.UiEvent

        data class OnDoctorSelected(
            val doctor: SelectedDoctor,
        ) : FilterItemsState.UiEvent

        data class OnClinicSelected(
            val clinic: CardStyles.CardSpec.CardModel,
        ) : FilterItemsState.UiEvent

        data class OnTimeZoneSelected(
            val timeZone: TimeZoneBlock.SelectedTimeZone,
        ) : FilterItemsState.UiEvent

        /**
         * Groups the three picker results, so one type check matches any date or time selection.
         */
        sealed interface DateTimeSelectionEvent : FilterItemsState.UiEvent {
            data class OnDateSelected(
                val date: LocalDate,
            ) : FilterItemsState.UiEvent.DateTimeSelectionEvent

            data class OnStartTimeSelected(
                val time: LocalTime,
            ) : FilterItemsState.UiEvent.DateTimeSelectionEvent

            data class OnEndTimeSelected(
                val time: LocalTime,
            ) : FilterItemsState.UiEvent.DateTimeSelectionEvent
        }

        /**
         * The flag separates a date picked from the calendar from one picked elsewhere, for the
         * same date value.
         */
        data class OnTicketsDateSelected(
            val date: LocalDate,
            val isSelectedFromCalendar: Boolean,
        ) : FilterItemsState.UiEvent

        data class OnTimeSelected(
            val time: LocalTime,
        ) : FilterItemsState.UiEvent

        data object OnDatesEndListReached : FilterItemsState.UiEvent

        data object OnTicketsEndListReached : FilterItemsState.UiEvent

        data object OnRetryDatesLoad : FilterItemsState.UiEvent

        data object OnPhoneVerified : FilterItemsState.UiEvent

        data class OnFailedToVerifyPhone(
            val message: String,
        ) : FilterItemsState.UiEvent

        /**
         * Groups the three field clicks, so one type check matches any date or time click.
         */
        sealed interface DateTimeClickEvent : FilterItemsState.UiEvent {
            data object OnDateClicked : FilterItemsState.UiEvent.DateTimeClickEvent

            data object OnStartTimeClicked : FilterItemsState.UiEvent.DateTimeClickEvent

            data object OnEndTimeClicked : FilterItemsState.UiEvent.DateTimeClickEvent
        }
    }

    // endregion

    // region Internal Events

    sealed interface Event {

        data class OnClinicsLoaded(
            val clinics: List<ClinicModel2>,
        ) : FilterItemsState.Event

        data class OnFailedToLoadClinics(
            val cause: String,
        ) : FilterItemsState.Event

        /**
         * A plain class rather than a data class, so equality is by identity. Two loads with equal
         * contents stay distinct events, and the paged list is not compared item by item.
         */
        class OnDoctorsFirstPageLoaded(
            val firstPage: PagedList<Doctor>,
        ) : FilterItemsState.Event

        data class OnFailedToLoadDoctorsFirstPage(
            val cause: String,
        ) : FilterItemsState.Event

        /**
         * A plain class, so each page result is its own event by identity, even when it equals an
         * earlier one.
         */
        class OnAvailableDatesPageLoaded(
            val pagedList: PagedList<AppointmentHour>,
        ) : FilterItemsState.Event

        /**
         * A plain class like the page events, so equality is by identity and not by the list's
         * contents.
         */
        class OnAvailableDatesLoaded(
            val pagedList: PagedList<AppointmentHour>,
        ) : FilterItemsState.Event

        /**
         * A plain class, so repeated next-page results with equal contents are never merged by
         * equality.
         */
        class OnAvailableDatesNextPageLoaded(
            val pagedList: PagedList<AppointmentHour>
        ) : FilterItemsState.Event

        data class OnFailedToLoadFirstAvailableDates(
            val cause: String,
        ) : FilterItemsState.Event

        data class OnFailedToLoadAllAvailableDates(
            val cause: String,
        ) : FilterItemsState.Event

        data class OnFailedToLoadNextPageOfAvailableDates(
            val cause: String,
        ) : FilterItemsState.Event

        /**
         * Carries the date the page was requested for alongside the result, so it can be checked
         * against the date selected when the page arrives.
         */
        class OnAvailableTicketsPageLoaded(
            val pagedList: PagedList<Ticket>,
            val fetchedFor: LocalDate,
        ) : FilterItemsState.Event

        /**
         * Carries a single page rather than the whole paged list. It is a plain class, so equality
         * is by identity.
         */
        class OnAvailableTicketsPageItemLoaded(
            val page: PagedList.Page<Ticket>,
        ) : FilterItemsState.Event

        data class OnFailedToLoadFirstAvailableTickets(
            val cause: String,
        ) : FilterItemsState.Event

        data class OnFailedToLoadNextPageOfAvailableTickets(
            val cause: String,
        ) : FilterItemsState.Event

        data class OnChatRoomRetrieved(
            val room: ChatRoomModel,
        ) : FilterItemsState.Event

        data class OnFailedToRetrieveChatRoom(
            val cause: String,
        ) : FilterItemsState.Event

        data class OnCallbackNextStepRetrieved(
            val nextStep: CallbackUseCase.NextStep,
        ) : FilterItemsState.Event

        data object OnCallbackRequestPlaced : FilterItemsState.Event

        data class OnCallbackRequestFailure(
            val cause: String,
        ) : FilterItemsState.Event

        data class OnNextFlowStepRetrieved(
            val response: NextAppointmentStep<SingletonParcelType, FlagParcelType>,
        ) : FilterItemsState.Event

        data class OnFailedToRetrieveNextFlowStep(
            val cause: String,
        ) : FilterItemsState.Event
    }

    // endregion

    // region Effects

    sealed interface Effect {

        data object ConfirmPhone : FilterItemsState.Effect

        data class InitiateCall(val phone: String) : FilterItemsState.Effect

        data class ResetTicketsScroll(
            val index: Int,
        ) : FilterItemsState.Effect

        data class MakeDateVisible(
            val index: Int,
        ) : FilterItemsState.Effect

        data class ShowDatePickerForRequest(
            val selectedDate: LocalDate,
        ) : FilterItemsState.Effect

        /**
         * A set, so duplicate dates collapse and no order is kept. The selected date need not be
         * one of them.
         */
        data class ShowDatePickerForTickets(
            val dates: Set<LocalDate>,
            val selectedDate: LocalDate,
        ) : FilterItemsState.Effect

        data class ShowStartTimePickerForRequest(
            val selectedTime: LocalTime,
        ) : FilterItemsState.Effect

        data class ShowEndTimePickerForRequest(
            val selectedTime: LocalTime,
        ) : FilterItemsState.Effect

        data class ShowGeneralError(
            val cause: String,
        ) : FilterItemsState.Effect

        data object ShowOwnerMustVerifyError : FilterItemsState.Effect
    }

    // endregion

    // region Destinations

    sealed interface Destination {

        /**
         * The clinics are passed already mapped to card models, with the current choice given by
         * id.
         */
        data class ClinicPicker(
            val selectedClinicId: Long,
            val clinics: List<CardStyles.CardSpec.CardModel>,
        ) : Destination

        /**
         * Hands over the already loaded first page, so the picker can start from it.
         */
        data class DoctorPicker(
            val initiallySelectedDoctor: SelectedDoctor,
            val initialPagedList: PagedList<Doctor>,
            val destination: Destinations.DoctorSelect.Params,
        ) : Destination

        data class TimeZonePicker(
            val clinicTimeZone: TimeZoneBlock.SelectedTimeZone.ClinicTimeZone,
            val userTimeZone: TimeZoneBlock.SelectedTimeZone.UserTimeZone,
        ) : Destination
    }

    // endregion

}
