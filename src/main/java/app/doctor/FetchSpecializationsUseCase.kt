/*
 * Contract for fetching one page of specializations, narrowed by search text, clinics, visited
 * clinics only, online program, schedule group tags and appointment types.
 */
package app.doctor

import app.appointment.model.SpecializationItem
import app.appointment.types.AppointmentType

interface FetchSpecializationsUseCase {
    suspend fun fetch(
        offset: Int,
        limit: Int,
        searchQuery: String,
        clinicIds: List<Long>?,
        onlyVisitedClinics: Boolean,
        onlineProgramId: Long?,
        scheduleGroupTags: List<String>?,
        appointmentTypes: List<AppointmentType>
    ): Result<List<SpecializationItem>>
}
