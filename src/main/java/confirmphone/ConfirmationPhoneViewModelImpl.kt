/*
 * Runs the phone-number step of an appointment booking flow as a reducer over an immutable
 * PhoneConfirmation state. Every input, from user actions to finished coroutines and external
 * event streams, arrives through dispatch as a ConfirmationEvent; the reducer returns the next
 * state and starts any side work such as requests, navigation or error effects. Pressing continue
 * sends a phone change request. When the server asks to bind the new number, the view model
 * subscribes to verification events and opens the confirmation screen. A later ChangePhone event
 * fetches the next flow step and navigates forward to it. While a request is in flight the button
 * shows loading and the form is read-only.
 */
package confirmphone

import androidx.lifecycle.viewModelScope
import app.appointment.flow.FlowInteractor
import app.appointment.flow.FlowStep
import app.appointment.flow.FlowStepOutputsRegistry
import app.appointment.flow.FlowStepWithOutput
import app.appointment.flow.NextStepMapper
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import app.navigation.destinations.Destinations
import app.navigation7.Navigator
import app.navigation8.NavigationCommands
import app.network2.toReadableMessage
import app.parcel.FlagParcelable
import app.patient.mapping.EditFlowApi
import app.ui.state.CtaButtonState
import confirmation.vm.EventSource
import confirmation.vm.VerificationEventListener
import confirmation.vm.VerificationEventListener.VerificationEvent
import countryprefix.PrefixEventSource
import countryprefix.PrefixSearchEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.logUnexpectedState
import me.ondoc.patient.data.models.RequiredAction

/**
 * Starts with prefix "+7", an empty phone and a disabled continue button, so nothing can be
 * submitted until a number is typed.
 */
internal class ConfirmationPhoneViewModelImpl(
    private val destination: Destinations.Appointment.ConfirmationStep,
    private val navigation: NavigationCommands<Destinations>,
    private val activityNavigation: Navigator,
    private val flowStepInteractor: FlowInteractor,
    private val patientSecurityInteractor: EditFlowApi,
    private val confirmationEventsSource: EventSource,
    private val countryCodeEventsSource: PrefixEventSource
) : BaseConfirmationViewModel<PhoneConfirmation>(
    PhoneConfirmation(
        prefix = "+7",
        phone = "",
        continueButtonState = CtaButtonState.Disabled,
        isReadOnlyForm = false
    )
), Loggable by LoggerFactory.create() {

    /**
     * Holds the running collection of verification events so it can be replaced rather than
     * stacked.
     */
    private var confirmationJob: Job? = null

    override val reducer: Reducer<ConfirmationEvent, PhoneConfirmation> = { state, event ->
        when (event) {
            is BackClicked -> {
                navigation.navigateBack()
                state
            }
            is ConfirmationEvent.CountryCodeChanged -> {
                // Only a selected prefix changes state; closing the picker keeps the current
                // prefix.
                when (event.prefixEvent) {
                    is PrefixSearchEvent.OnSelected -> {
                        state.copy(prefix = event.prefixEvent.prefix)
                    }
                    PrefixSearchEvent.Close -> {
                        state
                    }
                }
            }
            is PhoneChanged -> {
                // The button follows the raw input: "  " gives Disabled, while " 5" gives Enabled.
                state.copy(phone = event.phone, continueButtonState = if (event.phone.isBlank()) {
                    CtaButtonState.Disabled
                } else {
                    CtaButtonState.Enabled
                })
            }
            ContinueClicked -> {
                // The loading state is returned at once; updatePhone finishes later and dispatches
                // PhoneUpdated or PhoneUpdateFailed, which unlock the form again.
                val loadingState = state.copy(continueButtonState = CtaButtonState.Loading, isReadOnlyForm = true)
                updatePhone(state.fullPhone)

                loadingState
            }
            is ConfirmationEvent.PhoneUpdated -> {
                when (event.requiredAction) {
                    RequiredAction.EDIT_FLOW_ACTION_BIND_NEW -> {
                        // The subscription starts before the confirmation screen opens so that its
                        // events are collected.
                        listenForConfirmationEvents()
                        activityNavigation.navigate(Navigator.Screen.PhoneConfirmationScreen(state.fullPhone))
                        state.copy(continueButtonState = CtaButtonState.Enabled, isReadOnlyForm = false)
                    }
                    RequiredAction.EDIT_FLOW_ACTION_UNBIND_OLD -> {
                        // Unbinding the old number is not expected here, so it is only logged.
                        logUnexpectedState(state, event)
                    }
                }
            }
            is ConfirmationEvent.PhoneUpdateFailed -> {
                state.copy(continueButtonState = CtaButtonState.Enabled, isReadOnlyForm = false).also {
                    emitEffect(Effect.ShowError(event.message))
                }
            }
            is ConfirmationEvent.VerificationReceived -> {
                when (event.verificationEvent) {
                    VerificationEventListener.ConfirmationEvent.ChangePhone -> {
                        // Locks the form again while the next booking step is requested;
                        // fetchNextScreen dispatches NextStepReceived or NextStepFailed.
                        state.copy(continueButtonState = CtaButtonState.Loading, isReadOnlyForm = true).also {
                            fetchNextScreen()
                        }
                    }
                    VerificationEvent.Confirmed -> {
                        // NO-OP, waiting for VerificationEvent.Completed
                        state
                    }
                    // A dismissal is not expected at this point and is logged; any other
                    // verification event leaves the state unchanged.
                    VerificationEvent.Dismissed -> {
                        logUnexpectedState(state, event)
                    }
                    else -> state
                }
            }
            is ConfirmationEvent.NextStepReceived -> {
                state.copy(continueButtonState = CtaButtonState.Enabled, isReadOnlyForm = false).also {
                    // NextStepMapper turns the flow step returned by the interactor into a
                    // navigation destination.
                    navigation.forwardTo(NextStepMapper.toDestination(event.step))
                }
            }
            is ConfirmationEvent.NextStepFailed -> {
                state.copy(continueButtonState = CtaButtonState.Enabled, isReadOnlyForm = false).also {
                    emitEffect(Effect.ShowError(event.message))
                }
            }
        }
    }

    init {
        // Country code selections are collected for as long as viewModelScope lives.
        listenForCountryCodeSelections()
    }

    private fun listenForCountryCodeSelections() {
        countryCodeEventsSource.events()
            .onEach { dispatch(ConfirmationEvent.CountryCodeChanged(it)) }
            .launchIn(viewModelScope)
    }

    fun fetchNextScreen() = viewModelScope.launch {
        // Reports ConfirmPhone as done with a flag output. A failure is logged and becomes
        // NextStepFailed with a readable message.
        flowStepInteractor.execute(destination.stepOutputsRegistry as FlowStepOutputsRegistry, FlowStepWithOutput(FlowStep.ConfirmPhone, FlagParcelable))
            .fold(onSuccess = {
                ConfirmationEvent.NextStepReceived(it)
            }, onFailure = {
                Logger2.error(loggerTag, it, "Failed to acquire next appointment booking step")
                ConfirmationEvent.NextStepFailed(it.toReadableMessage())
            }).let {
                dispatch(it)
            }
    }

    fun listenForConfirmationEvents() {
        // Cancelling first means that a repeated bind request cannot deliver each verification
        // event twice.
        confirmationJob?.cancel()
        confirmationJob = confirmationEventsSource.events
            .onEach { dispatch(ConfirmationEvent.VerificationReceived(it)) }
            .launchIn(viewModelScope)
    }

    fun updatePhone(phone: String) = viewModelScope.launch {
        // The submitted phone is passed along with the server's required action, so the reducer
        // can branch on that action.
        patientSecurityInteractor.requestPhoneChange(phone)
            .fold(onSuccess = {
                ConfirmationEvent.PhoneUpdated(phone, it.requiredAction)
            }, onFailure = {
                ConfirmationEvent.PhoneUpdateFailed(it.toReadableMessage())
            }).let {
                dispatch(it)
            }
    }
}
