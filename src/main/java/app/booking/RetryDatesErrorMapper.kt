/*
 * Maps a failed dates-page load to an OnFailedToLoadNextPageOfAvailableDates event carrying the
 * throwable's readable message.
 */
package app.booking

import app.network2.toReadableMessage

class RetryDatesErrorMapper : (Throwable) -> AppointmentFlowViewModel.Event {

    override fun invoke(it: Throwable): AppointmentFlowViewModel.Event {
        return AppointmentFlowViewModel.Event.OnFailedToLoadNextPageOfAvailableDates(it.toReadableMessage())
    }

    companion object {
        /**
         * A single shared instance is passed as errorEvent to loadAsync.
         */
        val instance = RetryDatesErrorMapper()
    }
}
