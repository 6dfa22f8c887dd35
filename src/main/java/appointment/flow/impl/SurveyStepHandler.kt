package appointment.flow.impl

import app.appointment.flow.FlowStep
import app.appointment.flow.FlowStepWithOutput
import app.appointment.flow.StepState
import app.appointment.flow.advanceToNextStep
import app.parcel.SingletonParcelable
import kotlinx.coroutines.flow.MutableSharedFlow

internal class SurveyStepHandler {

    suspend fun handle(
        flow: MutableSharedFlow<Unit>,
        state: StepState.PendingStep,
        initialStepWithOutput: FlowStepWithOutput<*, *>
    ): StepState {
        // The ConfirmPhone output is stored before the flow moves on to the survey.
        if (initialStepWithOutput.step is FlowStep.ConfirmPhone) {
            // Phone number has been confirmed
            val registry = state.stepOutputsRegistry.addStepOutput(initialStepWithOutput)
            return flow.advanceToNextStep(FlowStep.FillQuestionnaireSurvey, registry)
        }

        // Retrieve personal info output
        val confirmPersonalInfoOutput = state.stepOutputsRegistry
            .getOutput(FlowStep.ConfirmPersonalInfo)
        // A missing ConfirmPersonalInfo output counts as no phone confirmation needed.
        if (confirmPersonalInfoOutput != null && confirmPersonalInfoOutput.isPhoneConfirmationRequired) {
            // This means, that we confirmed personal information, but phone is not yet confirmed
            // Ask user to confirm phone
            return StepState.StepResult.UserHandleRequired(
                FlowStep.ConfirmPhone,
                SingletonParcelable,
                state.stepOutputsRegistry
            )
        } else {
            // Call for the next step with no change
            return flow.advanceToNextStep(FlowStep.FillQuestionnaireSurvey, state.stepOutputsRegistry)
        }
    }
}
