package selecttime

import app.booking.AppointmentFlowViewModel

/** Queued-action provider that yields no event. */
object NullActionProvider : () -> AppointmentFlowViewModel.Event.UiEvent? {
    /**
     * Returning null means ProviderEmitAction dispatches nothing for this provider.
     */
    override fun invoke(): AppointmentFlowViewModel.Event.UiEvent? = null
}
