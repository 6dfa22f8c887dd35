/*
 * Drives the auth screen through one reducer that both computes the next state and triggers side
 * effects. A proceed click first fetches an auth link through the use case and caches it, so later
 * clicks reopen the same link through an effect. Once OnAuthenticated arrives, the authStarted
 * flag switches proceed clicks to finishing the flow. Finishing means either going back and
 * announcing updated event details, or running the verification step in the flow interactor and
 * navigating to the step it returns. Each async result comes back as an event that clears the
 * progress flag, and failures become error effects.
 */
package esia.auth2

import app.appointment.flow.FlowInteractor
import app.appointment.flow.FlowStep
import app.appointment.flow.FlowStepWithOutput
import app.parcel.FlagParcelable
import app.logging.Loggable
import app.logging.loggable
import app.navigation8.NavigationCommands
import app.navigation.destinations.Destinations
import app.navigation.destinations.Destinations.Flow.EsiaAuth.Next
import app.appointment.flow.toDestination
import app.network2.toReadableMessage
import app.viewmodel.launch
import esia.auth2.BaseViewModel.EsiaAuthEffect.OpenEsiaLink
import esia.auth2.BaseViewModel.EsiaAuthEffect.ShowError
import esia.auth2.BaseViewModel.EsiaAuthEvent
import esia.auth2.BaseViewModel.EsiaAuthEvent.EsiaLinkFailed
import esia.auth2.BaseViewModel.EsiaAuthEvent.EsiaLinkLoaded
import esia.auth2.BaseViewModel.EsiaAuthEvent.NextStepFailed
import esia.auth2.BaseViewModel.EsiaAuthEvent.NextStepLoaded
import events.updates.EventUpdate.EventDetailsUpdated
import features.esia.auth.EsiaAuthLinkUseCase
import screen.events.ScreenEventListener

class EsiaAuthViewModelImpl(
    private val destination: Destinations.Flow.EsiaAuth,
    private val navigation: NavigationCommands<Destinations>,
    private val flowStepInteractor: FlowInteractor,
    private val fetchEsiaAuthLink: EsiaAuthLinkUseCase,
    private val eventDispatcher: ScreenEventListener
) : BaseViewModel(EsiaAuthState(false)), Loggable by loggable() {

    /**
     * Cached after the first successful link fetch and never cleared, so later proceed clicks skip
     * the request.
     */
    private var link: String? = null
    /**
     * Set once OnAuthenticated is handled and never reset; it decides whether a proceed click
     * finishes the flow or deals with the link.
     */
    private var authStarted = false

    /**
     * Side effects run inside the reducer, so each event may touch fields, navigate or launch
     * work, and then returns the copy built in newState.
     */
    override val stateReducer: (EsiaAuthState, EsiaAuthEvent) -> EsiaAuthState = { currentState, event ->
        var newState = currentState
        when (event) {
            OnBackClicked -> navigation.navigateBack()
            OnAuthenticated -> {
                newState = newState.copy(isInProgress = true)
                authStarted = true
                when (val next = destination.next) {
                    is Next.Done -> {
                        // Unlike the Step branch, no later event resets isInProgress on this path.
                        navigation.navigateBack()
                        eventDispatcher.onEvent(EventDetailsUpdated(next.eventId))
                    }
                    is Next.Step -> fetchNextStep(next)
                }
            }
            OnProceedClicked -> {
                // After authentication, proceed repeats the same completion path instead of
                // touching the link.
                if (authStarted) {
                    newState = newState.copy(isInProgress = true)
                    when (val next = destination.next) {
                        is Next.Done -> {
                            navigation.navigateBack()
                            eventDispatcher.onEvent(EventDetailsUpdated(next.eventId))
                        }
                        is Next.Step -> fetchNextStep(next)
                    }
                } else {
                    // An already loaded link is opened again without a new request
                    link?.also {
                        sendEffect(OpenEsiaLink(it))
                    } ?: run {
                        newState = newState.copy(isInProgress = true)
                        // The success lambda wraps the fetched link in EsiaLinkLoaded, and the
                        // failure lambda turns the error into a readable message in
                        // EsiaLinkFailed.
                        launch(
                            { fetchEsiaAuthLink() },
                            { EsiaLinkLoaded(it) },
                            { EsiaLinkFailed(it.toReadableMessage()) }
                        )
                    }
                }
            }
            is NextStepLoaded -> {
                newState = newState.copy(isInProgress = false)
                // The step returned by the interactor is mapped to a destination and pushed
                // forward.
                navigation.forwardTo(event.step.toDestination())
            }
            is NextStepFailed -> {
                newState = newState.copy(isInProgress = false)
                sendEffect(ShowError(event.error))
            }
            is EsiaLinkLoaded -> {
                newState = newState.copy(isInProgress = false)
                // Cache before opening so that a repeated proceed click reuses this URL.
                link = event.link.url
                sendEffect(OpenEsiaLink(event.link.url))
            }
            is EsiaLinkFailed -> {
                newState = newState.copy(isInProgress = false)
                sendEffect(ShowError(event.error))
            }
        }
        newState
    }

    /**
     * Reports the passed verification, with a FlagParcelable output, to the interactor for the
     * destination's registry.
     */
    private fun fetchNextStep(step: Next.Step) =
        launch(
            { flowStepInteractor.execute(step.registry, FlowStepWithOutput(FlowStep.PassEsiaVerification, FlagParcelable)) },
            { NextStepLoaded(it) },
            { NextStepFailed(it.toReadableMessage()) }
        )
}
