/*
 * Loads the start-screen widget list from the endpoint, which takes no arguments; safeApiCall
 * wraps the response or failure into a Result.
 */
package emc.health.domain

import me.ondoc.patient.libs.network.emc.data.EmcStartScreenEndpoints
import app.model.WidgetModel
import app.network2.safeApiCall

class FetchWidgetsUseCaseImpl(
    private val emcEndpoints: EmcStartScreenEndpoints,
) : FetchWidgetsUseCase {
    override suspend fun invoke(): Result<List<WidgetModel>> = safeApiCall {
        emcEndpoints.getStartScreenWidgets()
    }
}
