/*
 * The reducer holds all of this screen's logic: for each event it returns the next state and
 * starts navigation, a request or the error effect along the way. The state starts with the terms
 * link from the destination's input and the button enabled. Continue puts the button into Loading
 * until the next step or its failure comes back as an event, and both outcomes enable it again.
 */
package acceptterms

import app.appointment.flow.FlowInteractor
import app.appointment.flow.FlowStep
import app.appointment.flow.FlowStepWithOutput
import app.appointment.flow.toDestination
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.network2.toReadableMessage
import app.parcel.FlagParcelable
import app.store.launchRequest
import app.ui.state.CtaButtonState

/** Accepting sends the step's flag output to the flow and opens the step that comes next. */
class AcceptTermsViewModelImpl(
    private val destination: Destinations.Appointment.AcceptTerms,
    private val navigation: NavigationCommands<Destinations>,
    private val flowStepInteractor: FlowInteractor,
) : AcceptTermsViewModel(AcceptTermsState(destination.input.clinicTermsUrl, CtaButtonState.Enabled)) {

    override val reducer: (AcceptTermsState, AcceptTermsEvent) -> AcceptTermsState = { state, event ->
        when (event) {
            OnBackClicked -> state.also { navigation.navigateBack() }
            // While a request is running, the event is dropped and the state kept, so repeated
            // taps start no second request.
            OnContinueClicked -> if (state.ctaButtonState == CtaButtonState.Loading) state else {
                launchRequest(
                    {
                        flowStepInteractor.execute(
                            stepOutputsRegistry = destination.stepOutputs,
                            currentStepWithOutput = FlowStepWithOutput(FlowStep.AcceptTerms, FlagParcelable),
                        )
                    },
                    ::OnNextStepLoaded,
                    { OnNextStepFailed(it.toReadableMessage()) },
                )
                state.copy(ctaButtonState = CtaButtonState.Loading)
            }
            is OnNextStepLoaded -> state.copy(ctaButtonState = CtaButtonState.Enabled).also {
                navigation.forwardTo(event.nextStep.toDestination())
            }
            is OnNextStepFailed -> state.copy(ctaButtonState = CtaButtonState.Enabled).also {
                // On failure the patient stays on this screen, and Continue can be tapped again to
                // retry.
                emit(SideEffect.ShowGeneralError(event.cause))
            }
        }
    }
}
