/*
 * Starts appointment booking from a clinic's id, name, logo, location and optional starting route,
 * returning the first next step as a Result.
 */
package app.appointment.flow

import app.clinic.LocationModel2
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType

internal interface StartAppointmentBookingFromClinicUseCase {
    suspend operator fun invoke(
        clinicId: Long,
        clinicName: String?,
        clinicLogoUrl: String?,
        clinicLocation: LocationModel2?,
        startingScreenRoute: String?
    ): Result<NextAppointmentStep<SingletonParcelType, FlagParcelType>>
}
