/*
 * Fetches one page of specializations and turns each into a SpecializationItem whose image path
 * sits under the base URL. fetch first converts its arguments to the endpoint's shapes: blank text
 * to null, a false visited flag to null, one program id to a list and appointment types to backend
 * strings. toSpecialization then maps each model, with buildEncodedPath joining the base URL's
 * path and the icon path.
 */
package app.doctor

import android.net.Uri
import app.appointment.model.SpecializationItem
import app.appointment.types.AppointmentType
import app.appointment.types.toBackendString
import app.di2.UrlHolder
import app.doctor.model.DoctorSpecializationFullModel
import app.logging.LoggerFactory
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.doctorsearch.data.DoctorSearchEndpoints

class FetchSpecializationsUseCaseImpl(
    private val doctorSearchEndpoints: DoctorSearchEndpoints,
    private val baseUrl: UrlHolder
) : BaseUseCase(),
    FetchSpecializationsUseCase,
    app.logging.Loggable by LoggerFactory.create() {

    override suspend fun fetch(
        offset: Int,
        limit: Int,
        searchQuery: String,
        clinicIds: List<Long>?,
        onlyVisitedClinics: Boolean,
        onlineProgramId: Long?,
        scheduleGroupTags: List<String>?,
        appointmentTypes: List<AppointmentType>
    ): Result<List<SpecializationItem>> = safeCall {
        val query = if (searchQuery.isBlank()) null else searchQuery
        // The flag is only sent when it is set
        val onlyVisited = onlyVisitedClinics.takeIf { it }
        val programIds = onlineProgramId?.let(::listOf)
        val types = appointmentTypes.map(AppointmentType::toBackendString)

        // Arguments are positional; the two nulls leave those endpoint parameters unset.
        val page = doctorSearchEndpoints.getSpecializations(
            offset,
            limit,
            query,
            clinicIds,
            null,
            onlyVisited,
            null,
            programIds,
            types,
            scheduleGroupTags
        )

        page.map(::toSpecialization)
    }

    /**
     * Returns an empty string for a null or blank path, and also when the built Uri has no path.
     * Only one leading slash is dropped, so that appendEncodedPath adds the single separator
     * itself: a base of "/api" and an icon of "/img/a.png" give "/api/img/a.png". Only the path
     * part is returned, with no scheme or host.
     */
    private fun buildEncodedPath(path: String?): String {
        if (path.isNullOrBlank()) {
            return ""
        }

        val normalized = if (path.startsWith("/")) {
            path.removePrefix("/")
        } else {
            path
        }

        return Uri.Builder()
            .encodedPath(baseUrl.url)
            .appendEncodedPath(normalized)
            .build()
            .path
            ?: ""
    }

    private fun toSpecialization(model: DoctorSpecializationFullModel): SpecializationItem {
        return SpecializationItem(
            id = model.id,
            name = model.name,
            alias = model.alias,
            isDental = model.isDental,
            imagePath = buildEncodedPath(model.iconPath)
        )
    }
}
