/*
 * Handles the specialization step. It records the user's specialization choice, or it decides
 * whether such a choice is needed at all. For a clinic entry point, a use case checks how many
 * specializations the clinic offers for the chosen consultation type. With exactly one, the output
 * is built automatically and the flow advances to `SelectService`. With several, the user is asked
 * to choose, with the current clinic's details attached. With none, the flow ends with an error.
 * The `isEmc` flag shapes both the automatic clinics filter and the input sent to the user.
 */
package appointment.flow.impl

import app.appointment.flow.FlowStep
import app.appointment.flow.FlowStep.FlowStart
import app.appointment.flow.FlowStep.SelectSpecialization
import app.appointment.flow.FlowStepWithOutput
import app.appointment.flow.StepState
import app.appointment.flow.StepState.PendingStep
import app.appointment.flow.advanceToNextStep
import app.appointment.usecases.CheckIfManySpecializationsAvailableUseCase
import app.appointment.usecases.CheckIfManySpecializationsAvailableUseCase.Availability
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * `isEmc` is fixed when the handler is constructed and applies to every call. It picks the kind of
 * clinics filter and is passed through to the selection input.
 */
internal class SelectSpecializationStepHandler(
    private val checkIfManySpecializationsAvailable: CheckIfManySpecializationsAvailableUseCase,
    private val isEmc: Boolean,
) : Loggable by LoggerFactory.create() {

    /**
     * `handle` returns `UserHandleRequired` when a user choice is needed, and expects to be called
     * again with that choice.
     */
    suspend fun handle(
        flow: MutableSharedFlow<Unit>,
        state: PendingStep,
        initialStepWithOutput: FlowStepWithOutput<out SingletonParcelType, out FlagParcelType>,
    ): StepState {
        // A `SelectSpecialization` output here is the user's choice from the list. It is stored
        // and the flow moves to service selection.
        if (initialStepWithOutput.step is SelectSpecialization) {
            val stepOutputsRegistry =
                state.stepOutputsRegistry.addStepOutput(initialStepWithOutput)
            return advanceToNextStep(
                flow = flow,
                step = FlowStep.SelectService,
                stepOutputsRegistry = stepOutputsRegistry
            )
        } else {
            // The entry point recorded at flow start decides which path follows. The clinic path
            // needs the clinic's id, name, logo and location from it.
            val flowStartOutput = state.stepOutputsRegistry
                .requireOutput(FlowStart)
            val from = flowStartOutput.entryPoint
            when (from) {
                is FlowStart.FlowStartOutput.EntryPoint.AppointmentFromClinic -> {
                    val clinicId = from.clinicId
                    // The consultation type must already be recorded by the appointment-type step.
                    // It narrows which specializations count as available.
                    val consultationType = state.stepOutputsRegistry
                        .requireOutput(FlowStep.SelectAppointmentType)
                        .consultationType
                    // The use case is invoked as a function, and its result is a Kotlin `Result`
                    // wrapping an `Availability` value.
                    val specializationsAvailability =
                        checkIfManySpecializationsAvailable(
                            clinicId = clinicId,
                            consultationType = consultationType
                        )
                    // A failed availability check ends the step with that same error.
                    val error = specializationsAvailability.exceptionOrNull()
                    if (error != null) {
                        return StepState.StepResult.Error(error)
                    }
                    // The availability outcome is one of three kinds, and each one returns from
                    // `handle`.
                    when (val availability = specializationsAvailability.getOrThrow()) {
                        is Availability.SingleSpecialization -> {
                            // если у клиники только одна специализация, для выбора которой подходит consultationType, то она выбирается автоматически
                            val specializationModel = availability.model
                            val selectedSpecialization =
                                SelectSpecialization.SelectSpecializationOutput(
                                    specializationName = specializationModel.name,
                                    selectedSpecializationAlias = specializationModel.alias,
                                    clinicsFilter = if (isEmc) {
                                        SelectSpecialization.SpecializationClinicsFilter.ClinicsListEmc(
                                            clinicIds = null
                                        )
                                    } else {
                                        SelectSpecialization.SpecializationClinicsFilter.ClinicsList(
                                            clinicIds = listOf(clinicId)
                                        )
                                    }
                                )
                            // The automatic choice is stored under the `SelectSpecialization` tag.
                            // The service and time steps then read it just as they would a user's
                            // choice.
                            val output = FlowStepWithOutput(SelectSpecialization, selectedSpecialization)
                            val stepOutputsRegistry = state.stepOutputsRegistry.addStepOutput(output)
                            return advanceToNextStep(
                                flow = flow,
                                step = FlowStep.SelectService,
                                stepOutputsRegistry = stepOutputsRegistry
                            )
                        }

                        Availability.ManySpecializations -> {
                            // The current clinic's details are passed along with the consultation
                            // type, so the selection stage can show which clinic the choice is
                            // for.
                            val selectSpecializationInput = SelectSpecialization.SelectSpecializationInput(
                                isEmc = isEmc,
                                currentClinic = SelectSpecialization.CurrentClinic(
                                    clinicId = clinicId,
                                    clinicName = from.clinicName,
                                    clinicLogoUrl = from.clinicLogoUrl,
                                    location = from.clinicLocation,
                                ),
                                consultationType = consultationType,
                            )
                            // The registry is unchanged here, and the user's eventual pick comes
                            // back through the first branch.
                            return StepState.StepResult.UserHandleRequired(
                                step = SelectSpecialization,
                                input = selectSpecializationInput,
                                stepOutputsRegistry = state.stepOutputsRegistry,
                            )
                        }

                        Availability.NoSpecializations -> {
                            // An empty result is logged with the clinic id and consultation type,
                            // and the flow then stops with an error.
                            Logger2.log(loggerTag, "No specializations found for clinic $clinicId with consultation type $consultationType")
                            return StepState.StepResult.Error(Throwable("No specializations found"))
                        }
                    }
                }

                FlowStart.FlowStartOutput.EntryPoint.AppointmentFromDoctor -> {
                    TODO()
                }
            }
        }
    }
}
