package app.appointment.branches

import app.appointment.model.AppointmentType2
import app.clinic.TitleValueResponseModel

interface FetchAllEmcBranchesUseCase {
    /**
     * All EMC branches (title and value) that take the given consultation type.
     */
    suspend operator fun invoke(consultationType: AppointmentType2): Result<List<TitleValueResponseModel>>
}
