package app.booking.state

import app.payment.models.PaymentDetails
import attachments.AttachedFilesItem

/** The event details screen: nothing yet, loading, hidden, or the loaded event. */
sealed interface EventDetailsState {
    data object Initial : EventDetailsState
    data object Idle : EventDetailsState
    data object Loading : EventDetailsState
    data object Hidden : EventDetailsState

    data class Loaded(
        val eventId: Long,
        val isReminderVisible: Boolean,
        val invoice: PaymentDetails?,
        val eventFooterSection: PaymentScreenState,
        val isFamilySectionHidden: Visibility,
        val service: ServiceState,
        val date: DateRange,
        val dateHint: DateState,
        val calendarSummary: AddToCalendarState,
        val discount: DiscountState,
        val notifications: NotificationsState,
        val reminderHint: ReminderState,
        val note: TextState,
        val credential: ClinicDoctorState,
        val contacts: ContactState,
        val content: ContentState,
        val mediaItems: List<AttachedFilesItem>,
        val isServiceListExpanded: Boolean,
        val mode: HistoryMode,
        // True while an action on the event (cancel, archive, pay, access) is being sent.
        val isSending: Boolean = false,
    ) : EventDetailsState
}
