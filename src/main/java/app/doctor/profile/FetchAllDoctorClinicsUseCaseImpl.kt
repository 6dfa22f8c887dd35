/*
 * Fetches all of a doctor's clinics by paging the endpoint in steps of 20 and collecting every
 * page into one list.
 */
package app.doctor.profile

import app.doctor.model.DoctorClinicModel2
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.doctors.data.DoctorsEndpoints

internal class FetchAllDoctorClinicsUseCaseImpl(
    private val doctorsEndpoints: DoctorsEndpoints,
) : BaseUseCase(), FetchAllDoctorClinicsUseCase {

    override suspend fun invoke(doctorId: Long, lastInteractedFirst: Boolean): Result<List<DoctorClinicModel2>> {
        return execute {
            buildList<DoctorClinicModel2> {
                // Request pages of 20 until a page comes back short
                for (offset in 0..Int.MAX_VALUE step 20) {
                    val loaded = doctorsEndpoints.getDoctorClinics(
                        doctorId = doctorId,
                        sort = "last_interacted".takeIf { lastInteractedFirst },
                        offset = offset,
                        limit = 20,
                    )
                    addAll(loaded)
                    // For 45 clinics, offsets 0, 20 and 40 are requested and the 5-item page ends
                    // the loop; for exactly 40, an empty page at offset 40 ends it.
                    if (loaded.size < 20) break
                }
            }
        }
    }
}
