/*
 * Makes sure a primary payment card exists before the flow reaches appointment type selection. The
 * saved-card check decides the path: with no primary card, the user is asked to pick one from the
 * merchant id and saved cards, and otherwise the flow moves straight on. The user's answer is
 * stored, and then the flow takes the same advance.
 */
package appointment.flow.impl

import app.appointment.flow.FlowStep
import app.appointment.flow.FlowStepWithOutput
import app.appointment.flow.StepState
import app.appointment.flow.advanceToNextStep
import emc.finances.CheckPrimaryCardSaved
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The checker is nullable and is used only in the branch that runs the check.
 */
internal class SelectPrimaryCardStepHandler(
    private val checkIsPrimaryCardSaved: CheckPrimaryCardSaved?,
) {

    suspend fun handle(
        flow: MutableSharedFlow<Unit>,
        state: StepState.PendingStep,
        initialStepWithOutput: FlowStepWithOutput<*, *>,
    ): StepState {
        when (initialStepWithOutput.step) {
            is FlowStep.SelectPrimaryCard -> {
                val newRegistry = state.stepOutputsRegistry.addStepOutput(initialStepWithOutput)
                return advanceToNextStep(
                    flow,
                    FlowStep.SelectAppointmentType,
                    newRegistry,
                )
            }
            else -> {
                // requireNotNull throws IllegalArgumentException when the checker is null, so a
                // handler built without one can only deal with SelectPrimaryCard steps.
                return requireNotNull(checkIsPrimaryCardSaved)().fold(
                    onSuccess = { data ->
                        if (!data.hasPrimaryCard) {
                            StepState.StepResult.UserHandleRequired(
                                FlowStep.SelectPrimaryCard,
                                FlowStep.SelectPrimaryCard.SelectPrimaryCardInput(
                                    data.merchantId,
                                    allSavedCards = data.allSavedCards,
                                ),
                                state.stepOutputsRegistry,
                            )
                        } else {
                            // When a primary card is already saved, nothing is recorded for this
                            // step and the registry is passed on as it is.
                            advanceToNextStep(
                                flow,
                                FlowStep.SelectAppointmentType,
                                state.stepOutputsRegistry,
                            )
                        }
                    },
                    onFailure = {
                        StepState.StepResult.Error(it)
                    },
                )
            }
        }
    }
}
