package notesusecase

import app.medical.MedicalCardRecordModel
import app.network2.PagedList

/** Loads the first page of a doctor's notes in the medical card; later pages load through the list. */
interface FetchNotes {
    suspend fun fetch(doctorId: Long): Result<PagedList<MedicalCardRecordModel>>
}
