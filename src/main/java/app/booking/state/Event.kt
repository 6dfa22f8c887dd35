package app.booking.state

import app.ui.state.CardStyles
import appointment.model2.Appointment

/**
 * The event details screen's side: what the user does on the screen ([EventDetailsEvent], handled
 * by the reducers in app.events.mapping) and the one-off effects the view model emits ([Effect]).
 */
sealed interface Event {

    /** The screen actions; they go through the view model's store beside the load and action results. */
    sealed interface EventDetailsEvent : Event, app.booking.state.EventDetailsEvent {

        sealed interface Action : EventDetailsEvent {
            data object Back : Action
            data object Reload : Action
            data object OpenEvent : Action
            data object OpenClinicAffiliates : Action
            data class SaveIssuer(val issuer: Issuer) : Action
            data class OpenClinic(val clinic: CardStyles.CardSpec.CardModel) : Action
            data class OpenDoctor(val doctorId: Long) : Action
            data class Access(val id: Long) : Action
            data class OpenAppointment(val target: Appointment) : Action
            data class Load(val id: Long) : Action

            sealed interface Modify : Action {
                data object Cancel : Modify
                data object CancelPayment : Modify
                data object GetAccess : Modify
                data object Archive : Modify
                data object Pay : Modify
                data object Noop : Modify
            }
        }

        sealed interface OnEvent : EventDetailsEvent {
            sealed interface Navigate : OnEvent {
                data class Appointment(val appointment: appointment.model2.Appointment) : Navigate
                data class Id(val id: Long) : Navigate
            }

            sealed interface Book : OnEvent {
                data class Appointment(val appointment: appointment.model2.Appointment) : Book
                data class Id(val id: Long) : Book
            }

            sealed interface Edit : OnEvent {
                data class Appointment(val appointment: appointment.model2.Appointment) : Edit
                data class Id(val id: Long) : Edit
            }

            sealed interface Dispatch : OnEvent {
                data object Close : Dispatch
                data class Open(val id: Long) : Dispatch
            }
        }

        sealed interface PanelEvent : EventDetailsEvent {
            data class Toggle(val panel: Panel) : PanelEvent
            data class Open(val id: Long) : PanelEvent
        }
    }

    /** The calendar entry the user saves: its title and up to three names shown beside it. */
    data class Issuer(
        val id: Long,
        val updatedAt: Long,
        val status: String,
        val title: String?,
        val firstArtist: String?,
        val secondArtist: String?,
        val thirdArtist: String?,
    )

    /** The payment panel the user toggles. */
    data class Panel(val isExpanded: Boolean)

    sealed interface Effect : Event {
        data class Issuer(val data: Any) : Effect
        data class Open(val id: Long) : Effect
        data class Confirm(val eventId: Long, val cancelled: Boolean) : Effect
    }
}
