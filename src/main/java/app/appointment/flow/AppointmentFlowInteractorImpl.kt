/*
 * Runs the appointment booking flow from the current step until a step needs the user or fails. A
 * shared flow of Unit signals acts as a trigger: each signal makes the scan fold the latest
 * StepState through the handler for its pending step. Handlers get the same flow so they can queue
 * the next step. Folding stops at the first StepResult, which execute turns into a Result holding
 * the next step, its input and the outputs registry.
 */
package app.appointment.flow

import app.logging.Loggable
import app.logging.LoggerFactory
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType
import common.failureResult
import app.result.successResult
import appointment.flow.impl.AcceptTermsStepHandler
import appointment.flow.impl.AppointmentSurveyStepHandler
import appointment.flow.impl.ConfirmAppointmentStepHandler
import appointment.flow.impl.ConfirmPersonalInfoStepHandler
import appointment.flow.impl.PassEsiaVerificationStepHandler
import appointment.flow.impl.SelectAppointmentTypeStepHandler
import appointment.flow.impl.IxbeDexStepHandler
import appointment.flow.impl.SelectDateTimeStepHandler
import appointment.flow.impl.SelectPrimaryCardStepHandler
import appointment.flow.impl.SelectServiceStepHandler
import appointment.flow.impl.SelectSpecializationStepHandler
import appointment.flow.impl.SurveyStepHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.scan

/**
 * The isEmc flag only picks which step follows FlowStart; each handler serves the one FlowStep it
 * is paired with in the dispatch below.
 */
internal class AppointmentFlowInteractorImpl(
    private val isEmc: Boolean,
    private val selectPrimaryCardStepHandler: SelectPrimaryCardStepHandler,
    private val selectAppointmentTypeStepHandler: SelectAppointmentTypeStepHandler,
    private val confirmPersonalInfoStepHandler: ConfirmPersonalInfoStepHandler,
    private val confirmPhoneStepHandler: SurveyStepHandler,
    private val fillQuestionnaireSurveyStepHandler: AppointmentSurveyStepHandler,
    private val selectSpecializationStepHandler: SelectSpecializationStepHandler,
    private val selectServiceStepHandler: SelectServiceStepHandler,
    private val selectTimeStepHandler: SelectDateTimeStepHandler,
    private val ixbeDexStepHandler: IxbeDexStepHandler,
    private val passEsiaVerificationStepHandler: PassEsiaVerificationStepHandler,
    private val acceptTermsStepHandler: AcceptTermsStepHandler,
    private val confirmAppointmentStepHandler: ConfirmAppointmentStepHandler,
) : FlowInteractor, Loggable by LoggerFactory.create() {

    /**
     * Suspends until the chain of steps starting at currentStepWithOutput.step reaches a result;
     * stepOutputsRegistry seeds the first pending state, and currentStepWithOutput is also handed
     * to every handler as initialStepWithOutput.
     */
    override suspend fun <Input : SingletonParcelType, Output : FlagParcelType> execute(
        stepOutputsRegistry: FlowStepOutputsRegistry,
        currentStepWithOutput: FlowStepWithOutput<Input, Output>,
    ): Result<NextAppointmentStep<SingletonParcelType, FlagParcelType>> {
        // every emitted Unit triggers handling of the next pending step
        val stepsFlow = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = Int.MAX_VALUE)
        // Building the initial PendingStep already emits one Unit, before anything collects;
        // replay = 1 keeps that signal until the scan below subscribes, so the first pending step
        // gets handled. The unlimited extra buffer lets handlers emit from inside the scan without
        // suspending, which matters because the code emitting is also the flow's only collector.
        val initialState = stepsFlow.advanceToNextStep(
            nextStep = currentStepWithOutput.step,
            stepOutputsRegistry = stepOutputsRegistry,
        )

        // scan first emits initialState, which the filter drops, then folds one state per signal.
        // A handler that returns a PendingStep must also emit, as advanceToNextStep does, or no
        // further signal arrives and first() suspends indefinitely. Once a StepResult appears,
        // first() stops the collection.
        val nextStepState = stepsFlow.scan(initial = initialState) { lastState, _ ->
            when (lastState) {
                is StepState.PendingStep -> when (lastState.step) {
                    // Records the output of the step the caller just finished, then moves on; for
                    // example, with isEmc true the next state is PendingStep(SelectPrimaryCard)
                    // holding the registry plus that output, and otherwise
                    // PendingStep(SelectAppointmentType).
                    FlowStep.FlowStart -> {
                        // add current output
                        val updatedStepOutputsRegistry = lastState.stepOutputsRegistry
                            .addStepOutput(currentStepWithOutput)

                        if (isEmc) {
                            stepsFlow.advanceToNextStep(
                                nextStep = FlowStep.SelectPrimaryCard,
                                stepOutputsRegistry = updatedStepOutputsRegistry,
                            )
                        } else {
                            stepsFlow.advanceToNextStep(
                                nextStep = FlowStep.SelectAppointmentType,
                                stepOutputsRegistry = updatedStepOutputsRegistry,
                            )
                        }
                    }
                    // Each handler gets the trigger flow, the pending state with its registry, and
                    // the caller's step with its output, and returns the next StepState.
                    FlowStep.SelectPrimaryCard -> selectPrimaryCardStepHandler.handle(
                        flow = stepsFlow,
                        state = lastState,
                        initialStepWithOutput = currentStepWithOutput,
                    )
                    FlowStep.SelectAppointmentType -> selectAppointmentTypeStepHandler.handle(
                        flow = stepsFlow,
                        state = lastState,
                        initialStepWithOutput = currentStepWithOutput,
                    )
                    FlowStep.ConfirmPersonalInfo -> confirmPersonalInfoStepHandler.handle(
                        flow = stepsFlow,
                        state = lastState,
                        initialStepWithOutput = currentStepWithOutput,
                    )
                    FlowStep.ConfirmPhone -> confirmPhoneStepHandler.handle(
                        flow = stepsFlow,
                        state = lastState,
                        initialStepWithOutput = currentStepWithOutput,
                    )
                    FlowStep.FillQuestionnaireSurvey -> fillQuestionnaireSurveyStepHandler.handle(
                        flow = stepsFlow,
                        state = lastState,
                        initialStepWithOutput = currentStepWithOutput,
                    )
                    FlowStep.SelectSpecialization -> selectSpecializationStepHandler.handle(
                        flow = stepsFlow,
                        state = lastState,
                        initialStepWithOutput = currentStepWithOutput,
                    )
                    FlowStep.SelectService -> selectServiceStepHandler.handle(
                        flow = stepsFlow,
                        state = lastState,
                        initialStepWithOutput = currentStepWithOutput,
                    )
                    FlowStep.SelectAppointmentTime -> selectTimeStepHandler.handle(
                        flow = stepsFlow,
                        state = lastState,
                        initialStepWithOutput = currentStepWithOutput,
                    )
                    FlowStep.IxbeDex -> ixbeDexStepHandler.handle(
                        flow = stepsFlow,
                        state = lastState,
                        initialStepWithOutput = currentStepWithOutput,
                    )
                    FlowStep.PassEsiaVerification -> passEsiaVerificationStepHandler.handle(
                        flow = stepsFlow,
                        state = lastState,
                        initialStepWithOutput = currentStepWithOutput,
                    )
                    FlowStep.AcceptTerms -> acceptTermsStepHandler.handle(
                        flow = stepsFlow,
                        state = lastState,
                        initialStepWithOutput = currentStepWithOutput,
                    )
                    FlowStep.ConfirmAppointment -> confirmAppointmentStepHandler.handle(
                        flow = stepsFlow,
                        state = lastState,
                        initialStepWithOutput = currentStepWithOutput,
                    )

                    FlowStep.AppointmentBookingSuccess -> TODO()
                    FlowStep.AppointmentPayment -> TODO()
                    // Reaching this throws IllegalStateException from inside the scan, so execute
                    // throws instead of returning a failure Result.
                    FlowStep.StopAsUserBanned -> error("This is terminal step which must not be handled")
                }
                is StepState.StepResult -> lastState // just keep
            }
        }
            .filterIsInstance<StepState.StepResult>()
            .first()

        // Error becomes a failure Result carrying its cause; UserHandleRequired becomes a success
        // carrying the step, its input and the registry as the handler left it.
        return when (nextStepState) {
            is StepState.StepResult.Error -> failureResult(nextStepState.cause)
            is StepState.StepResult.UserHandleRequired<*, *> -> successResult(
                NextAppointmentStep(
                    nextStep = nextStepState.step,
                    nextStepInput = nextStepState.input,
                    stepOutputsRegistry = nextStepState.stepOutputsRegistry,
                )
            )
        }
    }
}
