package selecttime

import app.booking.AppointmentFlowViewModel
import app.ui.state.CardStyles

/** Forwards the clinic chosen in the form back into the shared ViewModel event stream. */
class ForwardAlertHandler(
    private val viewModel: AppointmentFlowViewModel,
) : (CardStyles.CardSpec.CardModel) -> Unit {
    override fun invoke(p1: CardStyles.CardSpec.CardModel) = onEvent(p1)

    /**
     * Translates the clinic callback into the `OnClinicSelected` event.
     */
    fun onEvent(clinic: CardStyles.CardSpec.CardModel) {
        // The card model is forwarded unchanged as the clinic; nothing is checked before the
        // dispatch.
        viewModel.dispatch(AppointmentFlowViewModel.Event.UiEvent.OnClinicSelected(clinic))
    }
}
