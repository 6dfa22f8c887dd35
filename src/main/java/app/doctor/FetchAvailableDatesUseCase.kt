/*
 * Contract for looking up a doctor's bookable days at one clinic under a search filter, paired
 * with the first available moment, if any.
 */
package app.doctor

import appointment.model.DoctorSearchFilter
import java.time.ZonedDateTime

interface FetchAvailableDatesUseCase {
    suspend operator fun invoke(
        doctorId: Long,
        clinicId: Long,
        specializationAliasId: String?,
        clinicTag: String?,
        filterBy: DoctorSearchFilter,
        onlineProgramId: Long?
    ): Result<Pair<Set<ZonedDateTime>, ZonedDateTime?>>
}
