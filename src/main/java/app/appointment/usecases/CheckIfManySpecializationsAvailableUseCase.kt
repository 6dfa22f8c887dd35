/*
 * Declares a check that reports, as one of three Availability outcomes, whether a clinic offers no
 * specializations, exactly one, or several for a consultation type.
 */
package app.appointment.usecases

import app.appointment.model.AppointmentType2
import app.doctor.model.DoctorSpecializationFullModel

interface CheckIfManySpecializationsAvailableUseCase {

    suspend operator fun invoke(
        clinicId: Long,
        consultationType: AppointmentType2
    ): Result<Availability>

    sealed interface Availability {
        data object ManySpecializations : Availability
        data object NoSpecializations : Availability
        data class SingleSpecialization(val model: DoctorSpecializationFullModel) : Availability
    }

}
