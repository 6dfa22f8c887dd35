/*
 * Chooses the next move for the questionnaire survey step. A FillQuestionnaireSurvey output from
 * the user is added to the registry, and the flow moves to SelectSpecialization. Otherwise a
 * config flag decides between two paths: skip to SelectSpecialization with the registry unchanged,
 * or ask the user to fill out the survey, which needs no input data beyond SingletonParcelable.
 */
package appointment.flow.impl

import app.appointment.flow.FlowStep
import app.appointment.flow.FlowStepWithOutput
import app.appointment.flow.StepState
import app.appointment.flow.advanceToNextStep
import app.parcel.SingletonParcelable
import kotlinx.coroutines.flow.MutableSharedFlow
import me.ondoc.platform.config.JsonConfig

internal class AppointmentSurveyStepHandler(
    private val jsonConfig: JsonConfig,
) {

    suspend fun handle(
        flow: MutableSharedFlow<Unit>,
        state: StepState.PendingStep,
        initialStepWithOutput: FlowStepWithOutput<*, *>
    ): StepState {
        if (initialStepWithOutput.step is FlowStep.FillQuestionnaireSurvey) {
            // User filled out the survey
            val registry = state.stepOutputsRegistry.addStepOutput(initialStepWithOutput)
            return flow.advanceToNextStep(FlowStep.SelectSpecialization, registry)
        } else {
            // The flag is read on each call of handle rather than being stored in the handler.
            if (!jsonConfig.isAppointmentSurveyEnabled) {
                // Appointment survey is not enabled - skipping
                return flow.advanceToNextStep(
                    FlowStep.SelectSpecialization,
                    state.stepOutputsRegistry
                )
            } else {
                // Ask user to fill out the survey
                return StepState.StepResult.UserHandleRequired(
                    FlowStep.FillQuestionnaireSurvey,
                    SingletonParcelable,
                    state.stepOutputsRegistry
                )
            }
        }
    }
}
