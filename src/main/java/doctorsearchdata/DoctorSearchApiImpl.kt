package doctorsearchdata

import app.appointment.flow.FlowStep.SelectSpecialization.SpecializationClinicsFilter
import app.appointment.model.AppointmentType2
import app.clinic.ClinicModel2
import app.doctor.search.DoctorSearchApi
import me.ondoc.patient.libs.network.doctorsearch.data.DoctorSearchEndpoints
import java.time.ZonedDateTime

class DoctorSearchApiImpl(private val endpoints: DoctorSearchEndpoints) : DoctorSearchApi {

    override suspend fun searchClinics(
        doctorId: Long?,
        date: ZonedDateTime,
        endDate: ZonedDateTime?,
        serviceIds: List<Long>,
        specializationAlias: String,
        appointmentType: AppointmentType2,
        clinicsFilter: SpecializationClinicsFilter,
    ): Result<List<ClinicModel2>> = runCatching {
        val (clinicIds, cityIds) = when (clinicsFilter) {
            is SpecializationClinicsFilter.AllInSelectedCity -> null to clinicsFilter.cityId
            is SpecializationClinicsFilter.ClinicsList -> clinicsFilter.clinicIds to null
            is SpecializationClinicsFilter.ClinicsListEmc -> clinicsFilter.clinicIds to null
        }
        endpoints.getAvailableClinics(
            doctorId, date.toOffsetDateTime().toString(), endDate?.toOffsetDateTime()?.toString(), serviceIds,
            null, appointmentType.apiName(), specializationAlias, clinicIds, cityIds,
        )
    }

    override suspend fun fetchClinics(
        doctorId: Long?,
        startTime: ZonedDateTime?,
        endTime: ZonedDateTime?,
        serviceIds: List<Long>,
        searchQuery: String?,
        appointmentType: AppointmentType2?,
        specializationKey: String?,
    ): Result<List<ClinicModel2>> = runCatching {
        endpoints.getAvailableClinics(
            doctorId, startTime?.toOffsetDateTime()?.toString(), endTime?.toOffsetDateTime()?.toString(), serviceIds,
            searchQuery, appointmentType?.apiName(), specializationKey, null, null,
        )
    }
}
