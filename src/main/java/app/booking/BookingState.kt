/*
 * Models the booking block of the time-selection screen as either a list of bookable times with a
 * CTA button or a request form with a clinic card. Both variants carry a dates bar and a time zone
 * block, so a reducer can replace the dates bar on either one through copy.
 */
package app.booking

import app.ui.state.CardStyles.CardSpec.CardModel
import app.ui.state.CtaButtonState
import app.ui.state.TimeOptionState
import java.time.LocalDate
import java.time.LocalTime

sealed class BookingState {

    /**
     * Nullable because a request form may have no dates bar; the ticket list variant narrows it to
     * non-null.
     */
    abstract val datesBarState: DatesBarState?

    abstract val timeZoneBlock: TimeZoneBlock

    data class TicketsListState(
        override val datesBarState: DatesBarState,
        override val timeZoneBlock: TimeZoneBlock,
        val timeOptions: List<TimeOptionState>,
        val ctaButtonState: CtaButtonState
    ) : BookingState()

    data class RequestFormState(
        override val datesBarState: DatesBarState?,
        val clinic: CardModel,
        val canChangeClinic: Boolean,
        override val timeZoneBlock: TimeZoneBlock,
        val requestFormState: RequestForm
    ) : BookingState() {

        sealed class RequestForm {
            data class CallOrChat(
                val phone: String?,
                val canChat: Boolean
            ) : RequestForm()

            /**
             * The form's own CTA button, separate from the ticket list's button.
             */
            data class CallbackRequest(
                val preferredDate: LocalDate?,
                val preferredStartTime: LocalTime,
                val preferredEndTime: LocalTime,
                val ctaButtonState: CtaButtonState
            ) : RequestForm()
        }
    }
}
