package appointment.flow.impl

import app.appointment.flow.FlowStep
import app.appointment.flow.FlowStepWithOutput
import app.appointment.flow.StepState
import app.appointment.flow.advanceToNextStep
import app.appointment.usecases.CheckAppointmentUseCase
import app.appointment.model.AppointmentType2
import app.logging.Loggable
import app.logging.LoggerFactory
import app.parcel.SingletonParcelable
import kotlinx.coroutines.flow.MutableSharedFlow

internal class PassEsiaVerificationStepHandler(
    private val checkAppointment: CheckAppointmentUseCase,
) : Loggable by LoggerFactory.create() {

    suspend fun handle(
        flow: MutableSharedFlow<Unit>,
        state: StepState.PendingStep,
        initialStepWithOutput: FlowStepWithOutput<*, *>
    ): StepState {
        // Once verification is passed, the appointment check is not run again and the flow moves
        // straight to AcceptTerms.
        if (initialStepWithOutput.step is FlowStep.PassEsiaVerification) {
            // User passed esia verification
            val registry = state.stepOutputsRegistry.addStepOutput(initialStepWithOutput)
            // Go to the next step
            return flow.advanceToNextStep(FlowStep.AcceptTerms, registry)
        } else {
            // Require user to pass esia verification
            val clinicAndSpecializationWithPrices = state.stepOutputsRegistry
                .requireOutput(FlowStep.IxbeDex)
            // Both IxbeDex and SelectAppointmentType outputs must already be in the registry.
            val appointmentType = state.stepOutputsRegistry
                .requireOutput(FlowStep.SelectAppointmentType)
                .selectedType

            // This when is exhaustive over AppointmentType2. Unknown returns early and a failed
            // check returns an error, so esiaResult always comes from a successful check.
            val esiaResult = when (appointmentType) {
                // Need to perform check only if appointment type is either Offline or Online
                AppointmentType2.Visit,
                AppointmentType2.Video,
                AppointmentType2.Chat -> {
                    // The check uses the clinic id nested in the IxbeDex output, together
                    // with the selected appointment type.
                    val appointmentChecks = checkAppointment(
                        clinicAndSpecializationWithPrices.clinic.clinic.id,
                        appointmentType
                    )

                    // In case of error
                    appointmentChecks.exceptionOrNull()?.let {
                        return StepState.StepResult.Error(it)
                    }
                    appointmentChecks.getOrThrow()
                }
                // Move to the next step in case appointment type is unknown
                AppointmentType2.Diagnostic,
                AppointmentType2.Personal -> {
                    // Go to the next step
                    return flow.advanceToNextStep(
                        FlowStep.AcceptTerms,
                        state.stepOutputsRegistry
                    )
                }
            }

            when {
                // The ban is tested before the verification request, so a banned user is stopped
                // even when verification is also requested.
                esiaResult.isBanned -> {
                    // User is banned - stop the flow
                    return StepState.StepResult.UserHandleRequired(
                        FlowStep.StopAsUserBanned,
                        SingletonParcelable,
                        state.stepOutputsRegistry
                    )
                }
                // The flow stays on PassEsiaVerification until the user's output for that step
                // arrives.
                esiaResult.isRequestEsiaProfile -> {
                    // Require ESIA verification
                    return StepState.StepResult.UserHandleRequired(
                        FlowStep.PassEsiaVerification,
                        SingletonParcelable,
                        state.stepOutputsRegistry,
                    )
                }
                else -> {
                    // Go to the next step, no input is required
                    return flow.advanceToNextStep(
                        FlowStep.AcceptTerms,
                        state.stepOutputsRegistry,
                    )
                }
            }
        }
    }
}
