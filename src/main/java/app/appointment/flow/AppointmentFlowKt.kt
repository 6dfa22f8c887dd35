/*
 * Moves the appointment flow to a given step by pairing it with the outputs registry and emitting
 * the trigger that makes the scan handle it next.
 */
package app.appointment.flow

import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Returns the new PendingStep after emitting; the scan folds that emission only after the current
 * fold returns this state, so the signal processes the step returned here.
 */
internal suspend fun MutableSharedFlow<Unit>.advanceToNextStep(
    nextStep: FlowStep<out SingletonParcelType, out FlagParcelType>,
    stepOutputsRegistry: FlowStepOutputsRegistry,
): StepState {
    val nextState = StepState.PendingStep(
        step = nextStep,
        stepOutputsRegistry = stepOutputsRegistry,
    )
    // Relies on the caller's flow having buffer room so that this emit does not suspend.
    emit(Unit)

    return nextState
}

/**
 * The same as [MutableSharedFlow.advanceToNextStep], for callers that pass the flow as an argument.
 */
@JvmName("advanceFlowToNextStep")
internal suspend fun advanceToNextStep(
    flow: MutableSharedFlow<Unit>,
    step: FlowStep<out SingletonParcelType, out FlagParcelType>,
    stepOutputsRegistry: FlowStepOutputsRegistry,
): StepState = flow.advanceToNextStep(step, stepOutputsRegistry)
