/*
 * Settles the appointment type, either by storing the user's answer or by looking at which types
 * the clinic supports. For a clinic entry point, the supported types are fetched by clinic id.
 * With none the step ends in an error. With one it is recorded without asking and the flow goes on
 * to ConfirmPersonalInfo, and with several the user is asked to choose. A stored answer also leads
 * to ConfirmPersonalInfo.
 */
package appointment.flow.impl

import app.appointment.flow.FlowStep
import app.appointment.flow.FlowStepWithOutput
import app.appointment.flow.StepState
import app.appointment.flow.advanceToNextStep
import app.appointment.usecases.FetchSupportedAppointmentTypesUseCase
import app.logging.Loggable
import app.logging.LoggerFactory
import app.logging.logError
import kotlinx.coroutines.flow.MutableSharedFlow

internal class SelectAppointmentTypeStepHandler(
    private val fetchSupportedAppointmentTypes: FetchSupportedAppointmentTypesUseCase,
) : Loggable by LoggerFactory.create() {

    suspend fun handle(
        flow: MutableSharedFlow<Unit>,
        state: StepState.PendingStep,
        initialStepWithOutput: FlowStepWithOutput<*, *>,
    ): StepState {
        // A SelectAppointmentType step means the user has answered, and any other step starts the
        // lookup.
        return when (initialStepWithOutput.step) {
            is FlowStep.SelectAppointmentType -> {
                val newRegistry = state.stepOutputsRegistry.addStepOutput(initialStepWithOutput)
                return advanceToNextStep(flow, FlowStep.ConfirmPersonalInfo, newRegistry)
            }

            else -> {
                // The FlowStart output must already be in the registry, because its entry point
                // decides how the types are found.
                val flowStartOutput: FlowStep.FlowStart.FlowStartOutput =
                    state.stepOutputsRegistry.requireOutput(FlowStep.FlowStart)
                return when (val entry = flowStartOutput.entryPoint) {
                    is FlowStep.FlowStart.FlowStartOutput.EntryPoint.AppointmentFromClinic -> {
                        // A failed fetch is passed on as an error carrying the same throwable.
                        fetchSupportedAppointmentTypes(clinicId = entry.clinicId).fold(
                            onSuccess = { possibleAppointmentTypes ->
                                when (possibleAppointmentTypes.size) {
                                    // The message naming the clinic id is written to the log
                                    // before the step ends in an error result.
                                    0 -> {
                                        val errorMsg =
                                            "Clinic ID ${entry.clinicId} has no supported appointment types"
                                        logError { errorMsg }
                                        StepState.StepResult.Error(
                                            Throwable(null as Throwable?),
                                        )
                                    }

                                    // A single type is recorded exactly as a user's pick would be:
                                    // types [X] give SelectAppointmentTypeOutput(X), so later
                                    // steps find the same entry either way.
                                    1 -> {
                                        val newRegistry =
                                            state.stepOutputsRegistry.addStepOutput(
                                                FlowStepWithOutput(
                                                    FlowStep.SelectAppointmentType,
                                                    FlowStep.SelectAppointmentType.SelectAppointmentTypeOutput(
                                                        possibleAppointmentTypes.first(),
                                                    ),
                                                ),
                                            )
                                        // This return leaves handle directly from inside the
                                        // onSuccess lambda.
                                        return advanceToNextStep(
                                            flow,
                                            FlowStep.ConfirmPersonalInfo,
                                            newRegistry,
                                        )
                                    }
                                    else -> {
                                        // The whole list of types becomes the input and the
                                        // registry is left unchanged. The user's answer is then
                                        // stored when a SelectAppointmentType step reaches the
                                        // first branch.
                                        StepState.StepResult.UserHandleRequired(
                                            FlowStep.SelectAppointmentType,
                                            FlowStep.SelectAppointmentType.SelectAppointmentTypeInput(
                                                possibleAppointmentTypes,
                                            ),
                                            state.stepOutputsRegistry,
                                        )
                                    }
                                }
                            },
                            onFailure = {
                                StepState.StepResult.Error(it)
                            },
                        )
                    }
                    FlowStep.FlowStart.FlowStartOutput.EntryPoint.AppointmentFromDoctor -> TODO()
                }

            }
        }
    }
}
