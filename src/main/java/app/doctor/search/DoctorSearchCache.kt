package app.doctor.search

import app.appointment.flow.FlowStep.SelectSpecialization.SpecializationClinicsFilter
import app.appointment.model.AppointmentType2
import app.network2.PagedList
import doctor.Doctor

/** The doctors who give the booking choices, page by page. */
interface DoctorSearchCache {
    suspend fun fetchDoctors(
        serviceIds: List<Long>,
        searchQuery: String,
        appointmentType: AppointmentType2,
        specializationKey: SpecializationClinicsFilter,
    ): Result<PagedList<Doctor>>
}
