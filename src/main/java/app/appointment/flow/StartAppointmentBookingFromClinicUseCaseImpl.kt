/*
 * Starts the booking flow by passing the interactor an empty registry and the FlowStart step. That
 * step is paired with a FlowStartOutput whose AppointmentFromClinic entry point is built from the
 * arguments, and the interactor's Result is returned as is.
 */
package app.appointment.flow

import app.clinic.LocationModel2
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType

internal class StartAppointmentBookingFromClinicUseCaseImpl(
    private val interactor: FlowInteractor
) : StartAppointmentBookingFromClinicUseCase {
    /**
     * A null clinicLocation makes requireNotNull throw IllegalArgumentException while the
     * arguments are built, so execute is never called and the exception escapes instead of
     * becoming a failed Result.
     */
    override suspend fun invoke(
        clinicId: Long,
        clinicName: String?,
        clinicLogoUrl: String?,
        clinicLocation: LocationModel2?,
        startingScreenRoute: String?
    ): Result<NextAppointmentStep<SingletonParcelType, FlagParcelType>> =
        interactor.execute(
            stepOutputsRegistry = FlowStepOutputsRegistry.empty,
            currentStepWithOutput = FlowStepWithOutput(
                step = FlowStep.FlowStart,
                output = FlowStep.FlowStart.FlowStartOutput(
                    entryPoint = FlowStep.FlowStart.FlowStartOutput.EntryPoint.AppointmentFromClinic(
                        clinicId = clinicId,
                        clinicName = clinicName,
                        clinicLogoUrl = clinicLogoUrl,
                        clinicLocation = requireNotNull(clinicLocation) {
                            "Clinic must have location. Only user-created clinics have no location"
                        }
                    ),
                    startingScreenRoute = startingScreenRoute
                )
            )
        )
}
