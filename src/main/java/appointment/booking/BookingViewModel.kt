/*
 * Declares the booking screen store as typed by BookingState, the events it accepts and the
 * effects it emits, starting from a caller-supplied state. Events come from user actions and from
 * schedule, terms and booking results, and each result is split into a success case and a failure
 * case carrying a text cause.
 */
package appointment.booking

import app.appointment.flow.NextAppointmentStep
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType
import appointment.model2.Appointment
import appointment.terms.TermsModel
import doctor.Doctor
import app.store.BaseStore2

abstract class BookingViewModel(initialState: BookingState) : BaseStore2<BookingState, BookingViewModel.BookingEvent, BookingViewModel.BookingEffect>(initialState) {

    sealed class BookingEvent {
        sealed class UiEvent: BookingEvent() {
            data object OnRetryClicked: UiEvent()
            data object OnBackClicked: UiEvent()
            data object OnReadTermsClicked: UiEvent()
            /**
             * Carries the new acceptance value itself rather than a toggle request.
             */
            data class OnTermsAcceptanceUpdated(
                val isAccepted: Boolean
            ): UiEvent()
            data object OnConfirmAppointmentClicked: UiEvent()
        }

        sealed class ScheduleLoadResult: BookingEvent() {
            data class ScheduleLoaded(
                val response: NextAppointmentStep<SingletonParcelType, FlagParcelType>
            ) : ScheduleLoadResult()
            data class ScheduleLoadFailed(
                val cause: String
            ): ScheduleLoadResult()
        }

        sealed class TermsLoadResult: BookingEvent() {
            /**
             * A null unacceptedTerms still counts as a successful load, distinct from
             * TermsLoadFailed.
             */
            data class TermsLoaded(
                val unacceptedTerms: TermsModel?,
                val doctor: Doctor
            ) : TermsLoadResult()
            data class TermsLoadFailed(
                val cause: String
            ): TermsLoadResult()
        }

        sealed class BookResult: BookingEvent() {
            data class Booked(
                val appointment: Appointment
            ): BookResult()
            data class FailedToBook(val cause: String): BookResult()
        }
    }

    /**
     * A sealed interface outside the BookingEvent hierarchy, so an effect can never be passed back
     * into the store as an event.
     */
    sealed interface BookingEffect {
        data class ShowGeneralError(val cause: String) : BookingEffect
    }
}
