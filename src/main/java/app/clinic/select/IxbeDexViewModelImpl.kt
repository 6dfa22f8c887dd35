/*
 * Builds the clinic choice screen from its navigation destination and handles its events. The
 * constructor turns each clinic in the destination params into a card model and subway items, so
 * the first state is ready before any event arrives. Selecting a clinic shows the blocking loader
 * and starts a flow step request. Its result returns as a success or failure event, which hides
 * the loader and then either navigates forward or emits an error effect.
 */
package app.clinic.select

import android.graphics.Color
import app.appointment.buildClinicAddress
import app.appointment.flow.FlowInteractor
import app.appointment.flow.FlowStep
import app.appointment.flow.FlowStepWithOutput
import app.clinic.select.IxbeDexBaseViewModel.IxbeDexEffect
import app.clinic.select.IxbeDexBaseViewModel.IxbeDexEvent
import app.di2.UrlHolder
import app.logging.Loggable
import app.logging.LoggerFactory
import app.logging.logError
import app.navigation.destinations.Destinations
import app.navigation.destinations.Destinations.Screen.IxbeDex
import app.appointment.flow.NextStepMapper
import app.navigation8.NavigationCommands
import app.store.launchWithResult
import app.subway.SubwayItem

class IxbeDexViewModelImpl(
    private val destination: IxbeDex,
    private val navigation: NavigationCommands<Destinations>,
    private val flowStepInteractor: FlowInteractor,
    private val baseUrl: UrlHolder,
) : IxbeDexBaseViewModel(
    initialState = IxbeDexState(
        clinics = destination.params.clinics
            .map {
                /**
                 * Each clinic's address is built with the city included; a missing location or
                 * missing subway list gives no subway items.
                 */
                ClinicWithSubways(
                    clinic = it.clinic.buildClinicAddress(baseUrl, addressIncludesCity = true),
                    subways = it.clinic.location?.subways.orEmpty().map { subway ->
                        SubwayItem(
                            name = subway.name,
                            // Falls back to black when the line color can't be parsed
                            color = runCatching { Color.parseColor(subway.lineColor) }
                                .onFailure { cause -> logError("IxbeDexViewModel", cause, "Failed to parse color: ${subway.lineColor}") }
                                .getOrDefault(defaultValue = 0xFF000000.toInt()),
                            distance = subway.distanceInMeters,
                        )
                    }
                )
            },
        isBlockingLoading = false,
    ),
), Loggable by LoggerFactory.create() {

    // Side effects run inside also, so each branch still returns the new state while it starts
    // navigation, requests or effects.
    override val reducer: (IxbeDexState, IxbeDexEvent) -> IxbeDexState = { state, event ->
        when (event) {
            is OnClinicSelected -> {
                state
                    .copy(isBlockingLoading = true)
                    .also {
                        // The clinic is looked up again in the raw params by id, so the flow
                        // output gets the original entry rather than the card model; first throws
                        // if no entry has that id. Success and failure are turned by the two
                        // mapper objects into the events handled below.
                        launchWithResult(
                            block = {
                                val clinicWithService = destination.params.clinics.first { it.clinic.id == event.clinicId }

                                flowStepInteractor.execute(
                                    stepOutputsRegistry = destination.stepOutputsRegistry,
                                    currentStepWithOutput = FlowStepWithOutput(
                                        step = FlowStep.IxbeDex,
                                        output = FlowStep.IxbeDex.IxbeDexOutput(clinic = clinicWithService),
                                    )
                                )
                            },
                            onSuccess = NextFlowStepRetrievedMapper,
                            onError = FlowStepErrorMapper,
                        )
                    }
            }
            is IxbeDexEvent.OnNextFlowStepRetrieved -> {
                // The loader is hidden before navigating to the destination that NextStepMapper
                // derives from the returned step.
                state
                    .copy(isBlockingLoading = false)
                    .also {
                        navigation.forwardTo(
                            NextStepMapper.toDestination(event.response)
                        )
                    }
            }
            is IxbeDexEvent.OnFailedToRetrieveNextFlowStep -> {
                // A failed request only hides the loader and reports the message; the screen stays
                // where it is.
                state
                    .copy(isBlockingLoading = false)
                    .also { emitEffect(IxbeDexEffect.ShowGeneralError(cause = event.cause)) }
            }
            // Back keeps the state as it is, including any loader flag, and only navigates.
            OnBackClicked -> {
                state
                    .also { navigation.navigateBack() }
            }
        }
    }
}
