/*
 * Fetches one page of related clinic groups and turns each response entry into a Clinic model.
 * Entries lacking an id, name or clinicsCount are logged as warnings and skipped, so the returned
 * list can be shorter than limit. The logo thumbnail URL is built from the entry's image and the
 * injected base URL.
 */
package privacy

import app.clinic.thumbUrl
import app.di2.UrlHolder
import app.logging.Loggable
import app.logging.logWarning
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.clinic.data.RelatedClinicGroupsEndpoints
import model.Clinic

class FetchClinicGroupsUseCaseImpl(
    private val clinicGroupsEndpoints: RelatedClinicGroupsEndpoints,
    private val baseUrl: UrlHolder,
) : BaseUseCase(), FetchClinicGroupsUseCase, Loggable {

    override val logEnabled: Boolean = true

    override suspend fun fetch(limit: Int, offset: Int): Result<List<Clinic>> = runApiTask {
        clinicGroupsEndpoints.getRelatedClinicGroups(
            limit = limit,
            offset = offset
        ).mapNotNull {
            // Each missing field uses return@mapNotNull null, which drops only this entry and
            // keeps the rest of the page.
            val clinicGroupId: Long = it.id ?: run {
                logWarning(loggerTag, "Required clinics ID is missing, dropping the object: $it")
                return@mapNotNull null
            }
            val clinicGroupName = it.name ?: run {
                logWarning(loggerTag, "Required clinics name is missing, dropping the object: $it")
                return@mapNotNull null
            }
            val clinicsCount = it.clinicsCount ?: run {
                logWarning(loggerTag, "Required clinicsCount is missing, dropping the object: $it")
                return@mapNotNull null
            }
            val thumbUrl = it.image.thumbUrl(baseUrl = baseUrl.url)
            Clinic(
                id = clinicGroupId,
                name = clinicGroupName,
                clinicsCount = clinicsCount,
                logoThumbUrl = thumbUrl
            )
        }
    }

}
