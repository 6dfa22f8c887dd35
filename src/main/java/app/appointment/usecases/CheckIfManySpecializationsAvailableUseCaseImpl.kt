/*
 * Classifies specialization availability by asking the doctor-search endpoint for at most two
 * specializations, filtered to this clinic id and the consultation type's backend value. It then
 * maps the size of that list to an Availability outcome. Both steps run inside tryResult, so the
 * caller receives a Result.
 */
package app.appointment.usecases

import app.appointment.usecases.CheckIfManySpecializationsAvailableUseCase.Availability
import app.appointment.model.AppointmentType2
import app.consultation.toBackendValue
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.doctorsearch.data.DoctorSearchEndpoints

class CheckIfManySpecializationsAvailableUseCaseImpl(
    private val doctorSearchEndpoints: DoctorSearchEndpoints,
) : BaseUseCase(), CheckIfManySpecializationsAvailableUseCase {

    override suspend fun invoke(
        clinicId: Long,
        consultationType: AppointmentType2
    ): Result<Availability> =
        tryResult {
            // Two results are enough to tell a single specialization from many
            val specializations = doctorSearchEndpoints.getSpecializations(
                0,
                2,
                null,
                listOf(clinicId),
                null,
                null,
                null,
                null,
                listOf(consultationType.toBackendValue()),
                null
            )
            // Sizes of two or more all map to ManySpecializations, so no count beyond one is
            // needed.
            when (specializations.size) {
                0 -> Availability.NoSpecializations
                1 -> Availability.SingleSpecialization(model = specializations.first())
                else -> Availability.ManySpecializations
            }
        }

}
