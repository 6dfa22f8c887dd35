/*
 * Implements the appointment type selection store, where a reducer maps each event to the next
 * state. Choosing a type launches the next-step lookup, and its result later either navigates
 * forward or reports an error. The selection sets isBlockingLoading to true and both outcome
 * events set it back to false, so the flag covers the whole asynchronous lookup. The coroutine
 * sends its result back through dispatch, which runs the reducer again.
 */
package quavonia

import app.logging.logError
import androidx.lifecycle.viewModelScope
import app.appointment.flow.FlowInteractor
import app.appointment.flow.FlowStep
import app.appointment.flow.FlowStep.SelectAppointmentType.SelectAppointmentTypeOutput as AppointmentTypeSelectionOutput
import app.appointment.flow.FlowStepWithOutput
import app.appointment.model.AppointmentType2
import app.logging.Loggable
import app.logging.LoggerFactory
import app.navigation.destinations.Destinations
import app.appointment.flow.NextStepMapper.toDestination as nextFlowStepDestination
import app.appointment.flow.FlowStepOutputsRegistry
import app.navigation8.NavigationCommands
import app.network2.toReadableMessage
import kotlinx.coroutines.launch

/**
 * The initial state takes the destination's appointment types with loading off; the unchecked cast
 * requires that list to hold AppointmentType2 items.
 */
internal class AppointmentTypeSelectionViewModelImpl(
    private val destination: Destinations.AppointmentTypeSelection,
    private val flowStepInteractor: FlowInteractor,
    private val navigation: NavigationCommands<Destinations>
) : AppointmentTypeSelectionViewModel(AppointmentTypeSelectionState(@Suppress("UNCHECKED_CAST") (destination.appointmentTypes as List<AppointmentType2>), false)), Loggable by LoggerFactory.create() {

    override val reducer: (AppointmentTypeSelectionState, Event) -> AppointmentTypeSelectionState = { state, event ->
        when (event) {
            // Navigates back and returns the state unchanged.
            OnNavigateBack -> state.also { navigation.navigateBack() }

            is OnAppointmentTypeSelected -> {
                // launch returns at once, so the loading flag is set before any result is
                // dispatched.
                moveToNextFlowStep(event.appointmentType)
                state.copy(isBlockingLoading = true)
            }

            is Event.OnNextFlowStepRetrieved -> {
                navigation.forwardTo(nextFlowStepDestination(event.response))
                state.copy(isBlockingLoading = false)
            }

            is Event.OnFailedToRetrieveNextFlowStep -> {
                sendEffect(Effect.ShowGeneralError(event.cause))

                state.copy(isBlockingLoading = false)
            }
        }
    }

    private fun moveToNextFlowStep(
        appointmentType: AppointmentType2
    ) = viewModelScope.launch {
        // Earlier step outputs from the destination are passed to the interactor together with
        // this step and its chosen type.
        val stepOutputs = destination.stepOutputsRegistry as FlowStepOutputsRegistry
        val stepWithOutput = FlowStepWithOutput(
            step = FlowStep.SelectAppointmentType,
            output = AppointmentTypeSelectionOutput(appointmentType)
        )

        val result = flowStepInteractor.execute(stepOutputs, stepWithOutput)

        // Failures are logged and reduced to a readable message before dispatch, so the error
        // effect carries only text.
        result.fold(
            onSuccess = { dispatch(Event.OnNextFlowStepRetrieved(it)) },

            onFailure = { cause ->
                logError(cause, "Failed to retrieve next appointment booking step")
                dispatch(Event.OnFailedToRetrieveNextFlowStep(cause.toReadableMessage()))
            }
        )
    }
}
