/*
 * Builds the appointment confirmation screen and records the user's confirmation. On a
 * ConfirmAppointment output, the handler adds it to the registry and advances to
 * AppointmentPayment. Otherwise it gathers the outputs of five earlier steps
 * (SelectAppointmentType, SelectSpecialization, SelectService, SelectAppointmentTime and IxbeDex)
 * into one ConfirmAppointmentInput. It returns that input for the user to review and leaves the
 * registry unchanged. The handler keeps no state of its own between calls.
 */
package appointment.flow.impl

import app.appointment.flow.FlowStep
import app.appointment.flow.FlowStepWithOutput
import app.appointment.flow.StepState
import app.appointment.flow.advanceToNextStep
import app.logging.Loggable
import app.logging.LoggerFactory
import kotlinx.coroutines.flow.MutableSharedFlow

internal class ConfirmAppointmentStepHandler : Loggable by LoggerFactory.create() {

    suspend fun handle(
        flow: MutableSharedFlow<Unit>,
        state: StepState.PendingStep,
        initialStepWithOutput: FlowStepWithOutput<*, *>
    ): StepState {
        // Only an output of this same step counts as confirmation; an output of any other step
        // leads to the confirmation screen being built.
        if (initialStepWithOutput.step is FlowStep.ConfirmAppointment) {
            // User has confirmed appointment details
            val registry = state.stepOutputsRegistry.addStepOutput(initialStepWithOutput)
            // Advance to the next step
            return flow.advanceToNextStep(FlowStep.AppointmentPayment, registry)
        } else {
            // Render a screen with appointment confirmation info
            val appointmentType = state.stepOutputsRegistry
                .requireOutput(FlowStep.SelectAppointmentType)
            val specialization = state.stepOutputsRegistry
                .requireOutput(FlowStep.SelectSpecialization)
            val selectedService = state.stepOutputsRegistry
                .requireOutput(FlowStep.SelectService)
            val dateAndTime = state.stepOutputsRegistry
                .requireOutput(FlowStep.SelectAppointmentTime)
            val clinic = state.stepOutputsRegistry
                .requireOutput(FlowStep.IxbeDex)
            // The start time, end time and doctor all come from the SelectAppointmentTime output.
            // The specialization name, alias and clinic filter all come from the
            // SelectSpecialization output.
            val input = FlowStep.ConfirmAppointment.ConfirmAppointmentInput(
                selectedStartTime = dateAndTime.selectedStartTime,
                selectedEndTime = dateAndTime.selectedEndTime,
                consultationType = appointmentType.selectedType,
                specializationName = specialization.specializationName,
                specializationAlias = specialization.selectedSpecializationAlias,
                priceState = selectedService.selectedServicePriceState,
                serviceName = selectedService.selectedServiceName,
                clinic = clinic.clinic,
                doctor = dateAndTime.doctor,
                clinicsFilter = specialization.clinicsFilter,
            )
            return StepState.StepResult.UserHandleRequired(
                FlowStep.ConfirmAppointment,
                input,
                state.stepOutputsRegistry
            )
        }
    }
}
