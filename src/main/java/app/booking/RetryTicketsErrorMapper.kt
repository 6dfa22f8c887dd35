/*
 * Maps a failed tickets-page load to an OnFailedToLoadNextPageOfAvailableTickets event carrying
 * the throwable's readable message.
 */
package app.booking

import app.network2.toReadableMessage

class RetryTicketsErrorMapper : (Throwable) -> AppointmentFlowViewModel.Event {

    override fun invoke(it: Throwable): AppointmentFlowViewModel.Event {
        return AppointmentFlowViewModel.Event.OnFailedToLoadNextPageOfAvailableTickets(it.toReadableMessage())
    }

    companion object {
        /**
         * A single shared instance is passed as errorEvent to loadAsync.
         */
        val instance = RetryTicketsErrorMapper()
    }
}
