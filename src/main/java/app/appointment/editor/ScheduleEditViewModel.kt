/*
 * Defines the contract for the appointment edit screen's store, an abstract view model over
 * BaseStore2 whose state type is ScheduleEditState. Its inputs are Event values: load and save
 * outcomes, user actions from the screen, and file events passed on to the files Reducer. Its
 * outputs are Intent values, each carrying what one picker, dialog, search screen or error message
 * needs to open. The class is abstract and adds no members beyond these nested types.
 */
package app.appointment.editor

import appointment.model2.Appointment
import androidx.activity.result.ActivityResult
import clinics.ClinicRef
import files.state2.Reducer
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import app.store.BaseStore2

/**
 * The three type arguments bind the store to this screen's state, Event and Intent types, and
 * initialState is passed to BaseStore2 unchanged.
 */
abstract class ScheduleEditViewModel(initialState: ScheduleEditState) :
    BaseStore2<ScheduleEditState, ScheduleEditViewModel.Event, ScheduleEditViewModel.Intent>(
        initialState
    ) {
    /**
     * Because Event is sealed, a when over it can be exhaustive, so adding a variant forces every
     * such when to handle it.
     */
    sealed interface Event {
        /**
         * Outcome of loading the appointment being edited: Success carries the model in the field
         * named event, and Failure carries only a message string.
         */
        sealed interface LoadResult : Event {
            data class Success(val event: Appointment) : LoadResult
            data class Failure(val cause: String) : LoadResult
        }

        /**
         * Outcome of saving: Success has no payload, so anything the screen shows after a save
         * must come from the state.
         */
        sealed interface SaveResult : Event {
            data object Success : SaveResult
            data class Failure(val cause: String) : SaveResult
        }

        /**
         * Actions from the screen. Many Clicked events pair with a Selected or Received event that
         * carries the picked value, as OnChooseStartDateClicked pairs with OnStartDateSelected and
         * its LocalDate.
         */
        sealed interface UiEvent : Event {
            data object OnBackClicked : UiEvent
            data object OnApplyClicked : UiEvent
            data object OnDeleteEventClicked : UiEvent

            data object OnCloseInfoClicked : UiEvent

            data class OnTitleChanged(val title: String) : UiEvent

            data object OnChooseClinicClicked : UiEvent
            data object OnDeleteClinicClicked : UiEvent

            data object OnChooseDoctorClicked : UiEvent
            data object OnDeleteDoctorClicked : UiEvent

            /**
             * The address is non-null while both coordinates are nullable, so an address can
             * change without a known position.
             */
            data class OnLocationStateChanged(
                val address: String,
                val latitude: Double?,
                val longitude: Double?
            ) : UiEvent

            data object OnAddRepeatClicked : UiEvent
            data class OnRepeatReceived(val repeatState: RepeatInterval) : UiEvent
            data object OnDeleteRepeatClicked : UiEvent

            data class OnDescriptionStateChanged(val text: String) : UiEvent

            data object OnAddNotificationClicked : UiEvent
            /**
             * Each notification event carries the NotificationItem it acts on, which is how a
             * handler can tell one row from another.
             */
            data class OnDeleteNotificationClicked(val item: NotificationsState.Visible.NotificationItem) : UiEvent

            data object OnChooseStartDateClicked : UiEvent
            data class OnStartDateSelected(val date: LocalDate) : UiEvent

            data object OnChooseStartTimeClicked : UiEvent
            data class OnStartTimeSelected(val time: LocalTime) : UiEvent

            data object OnChooseEndDateClicked : UiEvent
            data class OnEndDateSelected(val date: LocalDate) : UiEvent

            data object OnChooseEndTimeClicked : UiEvent
            data class OnEndTimeSelected(val time: LocalTime) : UiEvent

            /**
             * Carries the raw ActivityResult, so whoever handles the event must extract the chosen
             * clinic from it.
             */
            data class OnClinicResultReceived(
                val result: ActivityResult
            ) : UiEvent

            data class OnDoctorResultReceived(
                val doctorWithSpecializations: ClinicRef
            ) : UiEvent

            data object OnChooseLocationClicked : UiEvent
            data class OnNotificationDateClicked(val item: NotificationsState.Visible.NotificationItem) : UiEvent

            /**
             * A notification's date and time arrive in separate events, and each names the item it
             * changes.
             */
            data class OnNotificationDateSelected(
                val item: NotificationsState.Visible.NotificationItem,
                val date: LocalDate
            ) : UiEvent

            data class OnNotificationTimeClicked(val item: NotificationsState.Visible.NotificationItem) : UiEvent

            data class OnNotificationTimeSelected(
                val item: NotificationsState.Visible.NotificationItem,
                val time: LocalTime
            ) : UiEvent

            data class OnCabinetChanged(val text: String) : UiEvent

            /** Запуск закрепления файла за событием */
            data object OnAddNewFileClicked : UiEvent

            /** Событие работы с файлами */
            data class OnFileEvent(val filesEvent: Reducer.Event.UiEvent) : UiEvent
        }

        // ------------------ internal ------------------
        data class OnInternalFileEvent(val filesEvent: Reducer.Event.InternalEvent) : Event
    }


    /**
     * Requests to the screen to open a picker, dialog or other screen, each with the values it
     * starts from.
     */
    sealed interface Intent {
        /**
         * Date pickers and notification pickers receive a ZoneId, while time pickers for start and
         * end receive only a LocalTime.
         */
        data class ShowStartDatePicker(
            val selectedDate: LocalDate, val zoneId: ZoneId
        ) : Intent

        data class ShowStartTimePicker(
            val selectedTime: LocalTime
        ) : Intent

        data class ShowEndDatePicker(
            val selectedDate: LocalDate, val zoneId: ZoneId
        ) : Intent

        data class ShowEndTimePicker(
            val selectedTime: LocalTime
        ) : Intent

        /**
         * All three fields are nullable, so map search can open with no prior position or address.
         */
        data class OpenMapSearch(
            val latitude: Double?,
            val longitude: Double?,
            val address: String?
        ) : Intent

        data class OpenRepeatDialog(
            val repeatState: RepeatInterval
        ) : Intent

        data object LaunchClinicSelect : Intent

        data object LaunchDoctorSelect : Intent

        /**
         * Holds a plain message string, the same type as the cause in a load or save Failure.
         */
        data class ShowGeneralError(
            val message: String
        ) : Intent

        data class ShowNotificationDatePicker(
            val zoneId: ZoneId,
            val item: NotificationsState.Visible.NotificationItem
        ) : Intent

        data class ShowNotificationTimePicker(
            val zoneId: ZoneId,
            val item: NotificationsState.Visible.NotificationItem
        ) : Intent

        /**
         * Carries no data and is the output counterpart of OnAddNewFileClicked.
         */
        data object ShowFilePicker : Intent
    }
}
