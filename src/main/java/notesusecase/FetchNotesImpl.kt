/*
 * Loads a doctor's notes through PagedListLoader, which gives each page request its offset and
 * limit. types is passed as null and doctorId narrows the notes to that doctor.
 */
package notesusecase

import app.medical.MedicalCardRecordModel
import app.network2.PagedList
import app.network2.PagedListLoader
import me.ondoc.patient.libs.network.emc.health.strategy.endpoints.data.EmcLorriBexEndpoints

class FetchNotesImpl(
    private val emcLorriBexEndpoints: EmcLorriBexEndpoints,
) : FetchNotes {

    override suspend fun fetch(doctorId: Long): Result<PagedList<MedicalCardRecordModel>> =
        PagedListLoader.load { offset, limit ->
            emcLorriBexEndpoints.getNotes(offset = offset, limit = limit, types = null, doctorId = doctorId)
        }
}
