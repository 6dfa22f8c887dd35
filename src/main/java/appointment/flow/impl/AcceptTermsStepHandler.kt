/*
 * Handles the terms-acceptance step of the appointment flow, based on the step output passed in.
 * If that output belongs to AcceptTerms, it is stored in the registry and the flow advances to
 * ConfirmAppointment. Otherwise the handler reads an id from the IxbeDex output and fetches the
 * clinic terms for it. It then either asks the user to accept the terms or skips straight to
 * ConfirmAppointment, and a failed fetch ends the step with an Error result carrying the
 * exception.
 */
package appointment.flow.impl

import app.appointment.flow.FlowStep
import app.appointment.flow.FlowStepWithOutput
import app.appointment.flow.StepState
import app.appointment.flow.advanceToNextStep
import app.appointment.usecases.FetchClinicTermsUseCase
import app.logging.Loggable
import app.logging.LoggerFactory
import app.util.StringUtils
import kotlinx.coroutines.flow.MutableSharedFlow

internal class AcceptTermsStepHandler(
    private val fetchClinicTerms: FetchClinicTermsUseCase,
) : Loggable by LoggerFactory.create() {

    suspend fun handle(
        flow: MutableSharedFlow<Unit>,
        state: StepState.PendingStep,
        initialStepWithOutput: FlowStepWithOutput<*, *>
    ): StepState {
        if (initialStepWithOutput.step is FlowStep.AcceptTerms) {
            // User accepted terms
            val registry = state.stepOutputsRegistry.addStepOutput(initialStepWithOutput)
            // Go to the next step
            return flow.advanceToNextStep(FlowStep.ConfirmAppointment, registry)
        } else {
            // Fetch clinic terms and show it
            val clinicId = state.stepOutputsRegistry.requireOutput(FlowStep.IxbeDex)
                .clinic.selectedServiceId
            // This branch relies on the IxbeDex output already being in the registry, because the
            // id passed to the terms fetch is read from that output.
            val clinicTermsResult = fetchClinicTerms.invoke(clinicId)
            clinicTermsResult.exceptionOrNull()?.let {
                // Error fetching clinic terms
                return StepState.StepResult.Error(it)
            }
            // This cannot throw, because the failure case has already returned above, so
            // getOrThrow only unwraps the success value.
            val clinicTerms = clinicTermsResult.getOrThrow()

            // The fetched string goes to the UI as the terms URL. An empty result, as judged by
            // StringUtils.isEmpty, means there is nothing to accept, so the step is skipped
            // without adding any output to the registry.
            if (!StringUtils.isEmpty(clinicTerms)) {
                // Clinic terms is not empty
                // Ask user to accept terms
                return StepState.StepResult.UserHandleRequired(
                    FlowStep.AcceptTerms,
                    FlowStep.AcceptTerms.AcceptTermsInput(clinicTermsUrl = clinicTerms),
                    state.stepOutputsRegistry
                )
            } else {
                // Clinic terms is empty - go to the next step
                return flow.advanceToNextStep(
                    FlowStep.ConfirmAppointment,
                    state.stepOutputsRegistry
                )
            }
        }
    }
}
