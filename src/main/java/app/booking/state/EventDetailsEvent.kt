/*
 * Groups the reducer's inputs by where they come from, and each load, action and access result is
 * a pair of a success and a failure whose failure carries only a message string.
 * Event.EventDetailsEvent in Event.kt also extends this interface, so screen actions and these
 * results share one event type.
 */
package app.booking.state

import app.payment.models.PaymentDetails
import app.payment.models.SavedCard
import appointment.model2.Appointment
import eventaccess.EventAccess
import patient.FamilyUser

/** What reaches the event details reducer: updates from elsewhere, load results, action results. */
sealed interface EventDetailsEvent {

    sealed interface Updates : EventDetailsEvent {
        data class DetailsUpdated(val eventId: Long) : Updates
    }

    sealed interface Load : EventDetailsEvent {
        /**
         * The full load is the appointment together with its payment details, the saved cards and
         * the family user.
         */
        data class Loaded(
            val event: Appointment,
            val paymentDetails: PaymentDetails,
            val allSavedCards: List<SavedCard>,
            val familyUser: FamilyUser,
        ) : Load

        data class LoadedWithoutPayment(val event: Appointment) : Load
        data class LoadFailed(val message: String) : Load
    }

    sealed interface Action : EventDetailsEvent {
        sealed interface RequestPayment : Action {
            /**
             * Unlike the other action results, a payment request succeeds with no appointment
             * attached.
             */
            data object PaymentRequested : RequestPayment
            data class RequestPaymentFailed(val message: String) : RequestPayment
        }

        sealed interface Archive : Action {
            data class Archived(val event: Appointment) : Archive
            data class ArchiveFailed(val message: String) : Archive
        }

        sealed interface Cancel : Action {
            data class Cancelled(val event: Appointment) : Cancel
            data class CancelFailed(val message: String) : Cancel
        }

        sealed interface Confirm : Action {
            data class Confirmed(val event: Appointment) : Confirm
            data class ConfirmFailed(val message: String) : Confirm
        }
    }

    sealed interface Access : EventDetailsEvent {
        data class AccessLoaded(val access: EventAccess) : Access
        data class AccessFailed(val message: String) : Access
    }
}
