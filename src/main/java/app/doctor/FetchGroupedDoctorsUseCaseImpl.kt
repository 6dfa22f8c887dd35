/*
 * Fetches one page of doctors that the endpoint splits into the user's own and the others, and
 * joins them into one list with the user's own first. A blank search query is sent as null. The
 * withChat flag picks between the chat and the plain grouped endpoint, and the medical-card
 * customization flag from JsonConfig is sent as the filter.
 */
package app.doctor

import app.doctor.model.DoctorLegacyModel
import app.logging.LoggerFactory
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.doctorsearch.data.DoctorSearchEndpoints
import me.ondoc.platform.config.JsonConfig

class FetchGroupedDoctorsUseCaseImpl(
    private val doctorSearchEndpoints: DoctorSearchEndpoints,
    private val jsonConfig: JsonConfig
) : BaseUseCase(),
    FetchGroupedDoctorsUseCase,
    app.logging.Loggable by LoggerFactory.create() {

    override suspend fun fetch(
        offset: Int,
        limit: Int,
        searchQuery: String,
        withChat: Boolean
    ): Result<List<DoctorLegacyModel>> = safeCall {
        // Whitespace-only text counts as blank, so it becomes null and no search text is sent.
        val query = if (withChat) {
            if (searchQuery.isBlank()) {
                null
            } else {
                searchQuery
            }
        } else {
            if (searchQuery.isBlank()) null else searchQuery
        }
        val filter = jsonConfig.isFilterByCustomizationInMedicalCard

        // The doctors linked to the user come first, then the others
        if (withChat) {
            // Arguments are positional here, with the filter before the query, unlike the plain
            // call below.
            val payload = doctorSearchEndpoints.getDoctorsGroupedWithChat(
                offset,
                limit,
                filter,
                query
            )
            payload.my + payload.other
        } else {
            val payload = doctorSearchEndpoints.getDoctorsGrouped(
                offset,
                limit,
                query,
                filter,
                withChat = withChat
            )
            payload.my + payload.other
        }
    }
}
