/*
 * Contract for loading a doctor's bookable tickets at one clinic, taking the same parameters as
 * the available-dates lookup.
 */
package app.doctor

import appointment.model.DoctorSearchFilter
import doctor.Ticket

interface FetchAvailableSlotsUseCase {
    suspend fun fetchAvailableSlots(
        doctorId: Long,
        clinicId: Long,
        specializationAliasId: String?,
        clinicTag: String?,
        filterBy: DoctorSearchFilter,
        onlineProgramId: Long?
    ): Result<List<Ticket>>
}
