/*
 * Works out which clinic the appointment goes to, either by storing a choice the user already made
 * or by searching clinics with the outputs of earlier steps. On a search, the selected services
 * are first indexed by clinic id, so each returned clinic can be paired with the service chosen
 * for it and given a time zone. The zone falls back to the provider's zone when the clinic's city
 * gives none. An empty result, or one where no clinic matches a selected service, ends in an
 * error. A single matching clinic is stored and the flow moves on to PassEsiaVerification, while
 * several are handed to the user as input for the IxbeDex step.
 */
package appointment.flow.impl

import app.appointment.flow.FlowStep
import app.appointment.flow.FlowStepWithOutput
import app.appointment.flow.StepState
import app.appointment.flow.advanceToNextStep
import app.doctor.search.DoctorSearchApi
import app.logging.Loggable
import app.logging.LoggerFactory
import app.logging.logError
import app.time.TimeZoneParser
import app.ui.util2.TimeZoneProvider
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Handles the IxbeDex step: it either records the user's clinic or searches for clinics
 * matching the earlier choices and pairs each one with its selected service.
 */
internal class IxbeDexStepHandler(
    private val fetchAvailableClinics: DoctorSearchApi,
    private val tzProvider: TimeZoneProvider,
) : Loggable by LoggerFactory.create() {

    /**
     * The result is an advance through advanceToNextStep on the shared flow, a request for user
     * input, or an error. Any output this step adds reaches the next step only through the
     * registry that addStepOutput returns.
     */
    suspend fun handle(
        flow: MutableSharedFlow<Unit>,
        state: StepState.PendingStep,
        initialStepWithOutput: FlowStepWithOutput<*, *>,
    ): StepState {
        // Same split as the other handlers: a IxbeDex step carries the user's answer, and any
        // other step triggers the search.
        return when (initialStepWithOutput.step) {
            is FlowStep.IxbeDex -> {
                // The user's choice is added to a new registry, and that registry, not the one in
                // state, is passed to advanceToNextStep.
                val newRegistry =
                    state.stepOutputsRegistry.addStepOutput(initialStepWithOutput)
                return advanceToNextStep(
                    flow,
                    FlowStep.PassEsiaVerification,
                    newRegistry,
                )
            }

            else -> {
                // The search needs the outputs of four earlier steps, so those steps must already
                // be in the registry before this branch can run.
                val selectAppointmentTypeOutput =
                    state.stepOutputsRegistry.requireOutput(FlowStep.SelectAppointmentType)
                val selectedAppointmentType = selectAppointmentTypeOutput.selectedType

                val selectSpecializationOutput =
                    state.stepOutputsRegistry.requireOutput(FlowStep.SelectSpecialization)
                val selectServiceOutput =
                    state.stepOutputsRegistry.requireOutput(FlowStep.SelectService)
                val selectApptTimeOutput =
                    state.stepOutputsRegistry.requireOutput(FlowStep.SelectAppointmentTime)

                // associateBy keeps the last entry for a repeated clinic id: [(clinic A, s1),
                // (clinic A, s2)] gives {A → s2}, so only s2 can later be paired with clinic A.
                val clinicToSelectedService =
                    selectServiceOutput.selectedServiceIds.associateBy { it.clinicId }

                // The doctor id is null when the time step's output has no doctor, and only bare
                // service ids are sent, so the pairing of clinics with services is rebuilt from
                // the result.
                fetchAvailableClinics.searchClinics(
                    doctorId = selectApptTimeOutput.doctor?.id,
                    date = selectApptTimeOutput.selectedStartTime,
                    null,
                    serviceIds = selectServiceOutput.selectedServiceIds.map { it.serviceId },
                    specializationAlias = selectSpecializationOutput.selectedSpecializationAlias,
                    appointmentType = selectedAppointmentType,
                    clinicsFilter = selectSpecializationOutput.clinicsFilter,
                ).fold(
                    onSuccess = { possibleClinics ->
                        when (possibleClinics.size) {
                            // An empty search result ends the step with an error and asks nothing
                            // of the user.
                            0 -> StepState.StepResult.Error(Throwable("No clinics available"))
                            1 -> {
                                // With one clinic there is nothing to choose, so it is taken
                                // without asking, but only if one of the selected services belongs
                                // to it.
                                val clinic = possibleClinics.first()
                                val matchingServiceId: FlowStep.SelectService.ServiceWithClinic? =
                                    clinicToSelectedService[clinic.id]
                                if (matchingServiceId == null) {
                                    logError {
                                        "Can't find matching service ID for clinic: $clinic, service IDs: $clinicToSelectedService"
                                    }
                                    // This return leaves handle itself with the error, not just
                                    // the onSuccess lambda.
                                    return StepState.StepResult.Error(
                                        Throwable(
                                            "Single received clinic $clinic doesn't match anyone selected with service: " +
                                                "${selectServiceOutput.selectedServiceIds}",
                                        ),
                                    )
                                }
                                // The city's tzName is parsed only when location, city and tzName
                                // are all present. A clinic without a city gets
                                // tzProvider.getZoneId() instead.
                                val clinicTzId =
                                    clinic.location?.city?.tzName?.let(TimeZoneParser::parse)
                                        ?: tzProvider.getZoneId()
                                // The clinic is recorded under FlowStep.IxbeDex, the same step the
                                // first branch stores a user's answer under, so both paths leave
                                // the same kind of entry for the steps after PassEsiaVerification.
                                val newRegistry =
                                    state.stepOutputsRegistry.addStepOutput(
                                        FlowStepWithOutput(
                                            FlowStep.IxbeDex,
                                            FlowStep.IxbeDex.IxbeDexOutput(
                                                FlowStep.IxbeDex.ClinicWithService(
                                                    clinic = clinic,
                                                    clinicTimezoneId = clinicTzId,
                                                    selectedServiceId = matchingServiceId.serviceId,
                                                ),
                                            ),
                                        ),
                                    )
                                return advanceToNextStep(
                                    flow,
                                    FlowStep.PassEsiaVerification,
                                    newRegistry,
                                )
                            }
                            else -> {
                                // Clinics with no selected service are logged and dropped rather
                                // than failing the step. Three clinics with services chosen for
                                // two give a list of two, kept in search-result order.
                                val possibleClinicsWithService =
                                    mutableListOf<FlowStep.IxbeDex.ClinicWithService>().apply {
                                        possibleClinics.forEach {
                                            val clinicTzId =
                                                it.location?.city?.tzName?.let(TimeZoneParser::parse)
                                                    ?: tzProvider.getZoneId()
                                            val selectedService = clinicToSelectedService[it.id]
                                            if (selectedService != null) {
                                                add(
                                                    FlowStep.IxbeDex.ClinicWithService(
                                                        clinic = it,
                                                        clinicTimezoneId = clinicTzId,
                                                        selectedServiceId = selectedService.serviceId,
                                                    ),
                                                )
                                            } else {
                                                logError {
                                                    "Can't find matching service ID for clinic: $it, service IDs: $clinicToSelectedService"
                                                }
                                            }
                                        }
                                    }
                                // This error comes only when every returned clinic was dropped
                                // above.
                                if (possibleClinicsWithService.isEmpty()) {
                                    logError { "No matching service IDs for given clinics" }
                                    return StepState.StepResult.Error(
                                        Throwable("No matching service IDs for given clinics"),
                                    )
                                }
                                // Even if only one clinic survives the filtering, it is offered to
                                // the user rather than taken automatically. The registry is passed
                                // on unchanged.
                                return StepState.StepResult.UserHandleRequired(
                                    FlowStep.IxbeDex,
                                    input = FlowStep.IxbeDex.IxbeDexInput(
                                        possibleClinicsWithService,
                                    ),
                                    stepOutputsRegistry = state.stepOutputsRegistry,
                                )
                            }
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
