/*
 * Collects the EMC branches for a consultation type by paging through the doctor-search endpoint
 * with loadAllPages, which supplies the page number and page size for each request.
 */
package app.appointment.usecases

import app.appointment.branches.FetchAllEmcBranchesUseCase
import app.clinic.TitleValueResponseModel
import app.appointment.model.AppointmentType2 as AppointmentType
import app.consultation.toBackendValue
import app.network2.loadAllPages
import me.ondoc.patient.libs.network.doctorsearch.data.DoctorSearchEndpoints

class FetchAllEmcBranchesUseCaseImpl(
    private val doctorSearchEndpoints: DoctorSearchEndpoints,
) : FetchAllEmcBranchesUseCase {

    /**
     * Each page request filters on a one-element list holding the consultation type's backend
     * value.
     */
    override suspend fun invoke(
        consultationType: AppointmentType
    ): Result<List<TitleValueResponseModel>> =
        loadAllPages { page, pageSize ->
            doctorSearchEndpoints.getEmcBranches(
                page = page,
                perPage = pageSize,
                consultationType = listOf(consultationType.toBackendValue())
            )
        }

}
