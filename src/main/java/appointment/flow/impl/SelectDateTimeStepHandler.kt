/*
 * Handles the appointment-time step of a step-by-step booking flow. It either records the time the
 * user picked and advances, or builds the input that the time-picking stage needs and hands
 * control to the user. The single suspend method `handle` branches on the step tag of the output
 * it receives. The second branch reads earlier outputs for the flow start, appointment type,
 * specialization and service from the registry, so those steps must have been recorded first. It
 * also works out a time zone from the clinic entry point.
 */
package appointment.flow.impl

import app.appointment.flow.FlowStep
import app.appointment.flow.FlowStep.SelectAppointmentTime
import app.appointment.flow.FlowStepWithOutput
import app.appointment.flow.StepState
import app.appointment.flow.StepState.PendingStep
import app.appointment.flow.advanceToNextStep
import app.logging.Loggable
import app.logging.LoggerFactory
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType
import app.ui.util2.TimeZoneProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import app.time.TimeZoneParser

/**
 * The time zone provider is used only as the fallback zone when the clinic's city gives none.
 */
internal class SelectDateTimeStepHandler(
    private val tzProvider: TimeZoneProvider,
) : Loggable by LoggerFactory.create() {

    /**
     * It is called twice in a normal pass. The first call comes with a non-time output and returns
     * `UserHandleRequired`. The second call comes with the user's `SelectAppointmentTime` output,
     * which takes the storing branch.
     */
    suspend fun handle(
        flow: MutableSharedFlow<Unit>,
        state: PendingStep,
        initialStepWithOutput: FlowStepWithOutput<out SingletonParcelType, out FlagParcelType>,
    ): StepState {
        // An output already tagged SelectAppointmentTime is the user's chosen slot. It is stored
        // and the flow moves on to IxbeDex.
        if (initialStepWithOutput.step is FlowStep.SelectAppointmentTime) {
            val stepOutputsRegistry =
                state.stepOutputsRegistry
                    .addStepOutput(initialStepWithOutput)
            return advanceToNextStep(
                flow = flow,
                step = FlowStep.IxbeDex,
                stepOutputsRegistry = stepOutputsRegistry
            )
        } else {
            // These four lookups rely on the SelectAppointmentType, SelectSpecialization,
            // SelectService and FlowStart steps having added their outputs to the registry
            // earlier.
            val selectedTypeOutput = state.stepOutputsRegistry
                .requireOutput(FlowStep.SelectAppointmentType)
            val selectedSpecializationOutput = state.stepOutputsRegistry
                .requireOutput(FlowStep.SelectSpecialization)
            val selectedServiceOutput = state.stepOutputsRegistry
                .requireOutput(FlowStep.SelectService)
            val flowStartOutput = state.stepOutputsRegistry
                .requireOutput(FlowStep.FlowStart)
            val entryPoint = flowStartOutput.entryPoint
            // The zone is chosen per entry point. A clinic entry uses the zone named on its
            // location's city.
            val timeZone = when (entryPoint) {
                is FlowStep.FlowStart.FlowStartOutput.EntryPoint.AppointmentFromClinic -> {
                    val cityModel = entryPoint.clinicLocation.city
                    // fall back to the provider's zone when the city or its zone name is missing or unparsable
                    cityModel?.tzName?.let { TimeZoneParser.parse(it) } ?: tzProvider.getZoneId()
                }

                FlowStep.FlowStart.FlowStartOutput.EntryPoint.AppointmentFromDoctor -> {
                    TODO()
                }
            }
            // The input carries the service and specialization choices made earlier, together with
            // the specialization's clinics filter. The time stage can then offer slots only for
            // those services and clinics, in the resolved zone.
            val selectAppointmentTimeInput = SelectAppointmentTime.SelectAppointmentTimeInput(
                consultationType = selectedTypeOutput.consultationType,
                selectedSpecializationName = selectedSpecializationOutput.specializationName,
                selectedSpecializationAlias = selectedSpecializationOutput.selectedSpecializationAlias,
                selectedServiceName = selectedServiceOutput.selectedServiceName,
                selectedServiceIds = selectedServiceOutput.selectedServiceIds,
                selectedServicePriceState = selectedServiceOutput.selectedServicePriceState,
                specializationClinicsFilter = selectedSpecializationOutput.clinicsFilter,
                timeZone = timeZone,
            )
            // The registry is returned unchanged, because nothing is chosen yet. The selected slot
            // is stored only when `handle` runs again with a `SelectAppointmentTime` output.
            return StepState.StepResult.UserHandleRequired(
                step = SelectAppointmentTime,
                input = selectAppointmentTimeInput,
                stepOutputsRegistry = state.stepOutputsRegistry,
            )
        }
    }
}
