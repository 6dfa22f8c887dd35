package app.appointment.editor

import attachments.AttachedFilesItem

/**
 * State of the event editor screen, built by [buildState] from the destination and changed by the
 * view model's reducers.
 */
data class ScheduleEditState(
    val selectedSlot: SlotSelection,
    val basicSlotsVisibility: Visibility,
    val notificationsState: NotificationsState,
    val note: Note,
    val doctor: Route,
    val clinic: Passenger,
    val dateTs: EventDateState,
    val repeatInterval: RepeatInterval,
    val address: Destination,
    val prices: Pricing,
    val discountCode: Discount,
    val services: List<AttachedFilesItem>,
    val blockEventState: ExpiredTimeState,
    val editModeState: EditMode,
    val isLoading: Boolean = false,
)

/** The event's title: empty, or the text the user typed. */
sealed class Note {
    data object Empty : Note()
    data class Filled(val value: String) : Note()
}
