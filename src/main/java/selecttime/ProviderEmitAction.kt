package selecttime

import app.booking.AppointmentFlowViewModel
import androidx.compose.runtime.MutableState

/**
 * Dispatches the event queued in [provider], if any, and then clears the queue.
 */
class ProviderEmitAction(
    private val provider: MutableState<() -> AppointmentFlowViewModel.Event.UiEvent?>,
    private val viewModel: AppointmentFlowViewModel,
) : () -> Unit {
    override fun invoke() {
        val getValue = provider.value.invoke()
        if (getValue != null) {
            viewModel.dispatch(getValue)
            // Resetting only after a dispatch keeps one queued event from being sent twice.
            provider.value = NullVoidProvider
        }
    }
}
