/*
 * Resolves the service-selection step. It records a service the user picked, or it looks up
 * services for the consultation type and specialization chosen earlier. When only one service
 * comes back, that service is chosen automatically. When several come back, the user is asked to
 * pick, and when none come back, the flow ends with an error. Both the user's pick and the
 * automatic choice are added to the registry before moving to `SelectAppointmentTime`. The single
 * `handle` method drives all of this, using the clinics search use case for the lookup.
 */
package appointment.flow.impl

import app.appointment.flow.FlowStep
import app.appointment.flow.FlowStep.SelectService
import app.appointment.flow.FlowStepWithOutput
import app.appointment.flow.StepState
import app.appointment.flow.StepState.PendingStep
import app.appointment.flow.advanceToNextStep
import app.appointment.usecases.ClinicsSearchUseCase
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The clinics search use case supplies the list of bookable services through `fetchClinics`.
 */
internal class SelectServiceStepHandler(
    private val fetchAllAvailableDoctorServices: ClinicsSearchUseCase,
) : Loggable by LoggerFactory.create() {

    suspend fun handle(
        flow: MutableSharedFlow<Unit>,
        state: PendingStep,
        initialStepWithOutput: FlowStepWithOutput<out SingletonParcelType, out FlagParcelType>,
    ): StepState {
        // An incoming `SelectService` output means the user picked one of the offered services. It
        // is stored, and the flow advances to the time step.
        if (initialStepWithOutput.step is SelectService) {
            val stepOutputsRegistry =
                state.stepOutputsRegistry.addStepOutput(initialStepWithOutput)
            return advanceToNextStep(flow, FlowStep.SelectAppointmentTime, stepOutputsRegistry)
        } else {
            // The consultation type, specialization alias and clinics filter below all come from
            // earlier steps, which must already be in the registry.
            val consultationType = state.stepOutputsRegistry
                .requireOutput(FlowStep.SelectAppointmentType)
                .consultationType
            val selectedSpecializationOutput = state.stepOutputsRegistry
                .requireOutput(FlowStep.SelectSpecialization)
            val specializationAlias = selectedSpecializationOutput.selectedSpecializationAlias
            val specializationFilter = selectedSpecializationOutput.clinicsFilter
            // The result is handled as a Kotlin `Result`. Failure is turned into a step error
            // instead of being thrown out of `handle`.
            val result =
                fetchAllAvailableDoctorServices.fetchClinics(
                    consultationType = consultationType,
                    specializationAlias = specializationAlias,
                    clinicsFilter = specializationFilter,
                )
            val error = result.exceptionOrNull()
            if (error != null) {
                return StepState.StepResult.Error(error)
            }
            // Because the failure case has already returned, `getOrThrow` here just unwraps the
            // successful list.
            val services = result.getOrThrow()
            // todo если список услуг один - автоматически выбираем его, если несколько - требуем дополнительного выбора
            if (services.size == 1) {
                // With exactly one service, for example a list holding only service A, the output
                // is built from A's name, ids and price. It has the same shape a user pick would
                // have.
                val selectedService =
                    SelectService.SelectServiceOutput(
                        selectedServiceName = services.first().serviceName,
                        selectedServiceIds = services.first().serviceIds,
                        selectedServicePriceState = services.first().price
                    )
                // The step is tagged `SelectService` so that the time step later finds it with
                // `requireOutput(FlowStep.SelectService)`, just as it would a user's choice.
                val output = FlowStepWithOutput(SelectService, selectedService)
                val stepOutputsRegistry = state.stepOutputsRegistry.addStepOutput(output)
                return advanceToNextStep(flow, FlowStep.SelectAppointmentTime, stepOutputsRegistry)
            } else if (services.size > 1) {
                val selectServiceInput =
                    SelectService.SelectServiceInput(
                        consultationType = consultationType,
                        specializationAlias = specializationAlias,
                        services = services
                    )
                // The registry is passed on unchanged because no service has been chosen yet.
                return StepState.StepResult.UserHandleRequired(
                    step = FlowStep.SelectService,
                    input = selectServiceInput,
                    stepOutputsRegistry = state.stepOutputsRegistry
                )
            } else {
                // An empty list is the only remaining case. It is logged with the consultation
                // type and alias that produced it.
                Logger2.log(loggerTag, "No specializations found for consultationType $consultationType and specialization type $specializationAlias")
                // The step fails with a plain `Throwable` instead of moving on without a service.
                return StepState.StepResult.Error(Throwable("No services found"))
            }
        }
    }
}
