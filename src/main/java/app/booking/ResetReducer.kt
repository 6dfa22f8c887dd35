/*
 * When the first doctors page fails to load, the blocking loader is cleared, the rest of the state
 * is kept, and a general error effect is sent.
 */
package app.booking

import app.booking.AppointmentFlowViewModel.Event
import app.booking.AppointmentFlowViewModel.Effect

fun SelectTimeViewModel.reduce(
    select: SelectTimeState,
    event : Event.OnFailedToLoadDoctorsFirstPage,
): SelectTimeState =
    select
        .copy(
            isBlockingLoading = false,
        )
        .also {
            sendEffect(Effect.ShowGeneralError(event.cause))
        }
