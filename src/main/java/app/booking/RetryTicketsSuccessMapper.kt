/*
 * Wraps a loaded page of tickets in an OnAvailableTicketsPageItemLoaded event for loadAsync's
 * successEvent.
 */
package app.booking

import app.network2.PagedList
import doctor.Ticket

class RetryTicketsSuccessMapper : (PagedList.Page<Ticket>) -> AppointmentFlowViewModel.Event {

    override fun invoke(it: PagedList.Page<Ticket>): AppointmentFlowViewModel.Event {
        return AppointmentFlowViewModel.Event.OnAvailableTicketsPageItemLoaded(it)
    }

    companion object {
        /**
         * A single shared instance is used by reduceRetryTicketsLoad.
         */
        val instance = RetryTicketsSuccessMapper()
    }
}
