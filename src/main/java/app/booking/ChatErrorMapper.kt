/*
 * Turns a failed chat room fetch into an OnFailedToRetrieveChatRoom event that carries the error's
 * readable message.
 */
package app.booking

import app.network2.toReadableMessage

object ChatErrorMapper : (Throwable) -> AppointmentFlowViewModel.Event {
    override fun invoke(error: Throwable): AppointmentFlowViewModel.Event {
        return AppointmentFlowViewModel.Event.OnFailedToRetrieveChatRoom(error.toReadableMessage())
    }
}
