/*
 * Maps clinic searches onto the endpoints' available clinics call. It turns a booking's clinic
 * choice into clinic or city ids, and turns dates into offset date time text. runCatching wraps
 * any exception thrown by the endpoint into a failed Result. The two methods differ in what
 * narrows the search: a specialization alias with a required start date, or a text query with
 * optional times.
 */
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
        // Dates go as the ISO-8601 text of OffsetDateTime; the text query is sent as null and the
        // alias fills its place further on.
        val (clinicIds, cityIds) = clinicsFilter.clinicAndCityIds()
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
        searchQuery: String,
        appointmentType: AppointmentType2,
        specializationKey: SpecializationClinicsFilter,
    ): Result<List<ClinicModel2>> = runCatching {
        // The text query variant: either time may be null, and the specialization alias is sent as
        // null.
        val (clinicIds, cityIds) = specializationKey.clinicAndCityIds()
        endpoints.getAvailableClinics(
            doctorId, startTime?.toOffsetDateTime()?.toString(), endTime?.toOffsetDateTime()?.toString(), serviceIds,
            searchQuery, appointmentType.apiName(), null, clinicIds, cityIds,
        )
    }
}

/** The clinics (or, for a whole city, the cities) that the booking's clinic choice allows. */
internal fun SpecializationClinicsFilter.clinicAndCityIds(): Pair<List<Long>?, List<Long>?> = when (this) {
    is SpecializationClinicsFilter.AllInSelectedCity -> null to cityId
    is SpecializationClinicsFilter.ClinicsList -> clinicIds to null
    is SpecializationClinicsFilter.ClinicsListEmc -> clinicIds to null
}
